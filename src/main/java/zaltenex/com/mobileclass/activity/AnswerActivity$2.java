/*
 * Handles the answer screen's right title-bar button. Asking a question is allowed only when local
 * storage returns a non-empty list of active courses; then CommitAnswerActivity is started with 0.
 * A null or empty list shows a notice toast instead.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.velrono.data.server.entity.Course;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.storage.DbStore;

import java.util.List;

class AnswerActivity$2 implements TitleBar.OnRightClickListener {

    final AnswerActivity activity;

    AnswerActivity$2(AnswerActivity answeractivity) {
        activity = answeractivity;
    }

    @Override
    public void onRightClick(View view, TitleBar titlebar) {
        List<Course> list = DbStore.getInstance().getCourseStorage().getActiveCourses();
        if (list != null && list.size() != 0) {
            CommitAnswerActivity.start(activity, 0);
        } else {
            ToastUtil.showRes(activity, R.string.question_only_buy_live_course_notice);
        }
    }
}
