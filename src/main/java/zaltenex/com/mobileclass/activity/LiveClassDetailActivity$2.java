/*
 * Handles the title bar's right button, which onLiveClassesLoaded makes visible once a load result
 * arrives. It reports a stat event, then either shows a notice for a trial class or opens the
 * history lesson list.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.velrono.data.server.entity.Course;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.stat.StatAgent;

class LiveClassDetailActivity$2 implements TitleBar.OnRightClickListener {
	LiveClassDetailActivity$2(final LiveClassDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick(View v, TitleBar titleBar) {
		StatAgent.reportEvent(activity.getApplicationContext(),
				"LearningCenter_Live_Arrangement_PastLive");
		if (activity.isTrial) {
			ToastUtil.showText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.trying_live_lesson_list_notice));
		} else {
			// 跳转至历史课次列表页
			Course course = new Course();
			// Builds a Course from the live class so LessonListActivity can list its past lessons;
			// the category name comes from the local store and is empty when no category is found.
			course.name = activity.liveClass.cname;
			course.category_name = activity
					.getCategoryName(activity.liveClass.getAvailableIntId());
			course.second_category = activity.liveClass.second_category;
			course.start_time = activity.liveClass.goods_start_time;
			course.end_time = activity.liveClass.goods_end_time;
			course.course_id = activity.liveClass.video;
			LessonListActivity.start(activity, course, true, true,
					activity.getString(R.string.live_class_history));
		}
	}

	final LiveClassDetailActivity activity;
}
