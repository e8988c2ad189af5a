/*
 * Receives the lesson list response on the main thread and updates the screen. A non-empty list
 * replaces the activity's lessons and rebuilds the adapter, and an empty or null list shows the
 * no-live view. An error shows the network error view, and a tap on that view retries.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.response.LiveClassRes;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import java.util.Collections;
import java.util.List;

import rx.Subscriber;

class LiveClassDetailActivity$3 extends Subscriber<LiveClassRes> {
	LiveClassDetailActivity$3(final LiveClassDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		YLog.error(this, e);
		ToastUtil.showText(activity.getApplicationContext(),
				activity.getResources().getString(R.string.data_load_error));
		// The two views are swapped so that only the retry view shows; the title bar's right
		// button stays hidden after an error.
		activity.mRlytNoLive.setVisibility(View.GONE);
		activity.mNetErrorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNext(LiveClassRes liveClassRes) {
		onLiveClassesLoaded(liveClassRes);
	}

	/**
	 * 直播课次列表加载成功
	 */
	public void onLiveClassesLoaded(LiveClassRes liveClassRes) {
		List<LiveClass> list = liveClassRes.data;
		if (list != null && list.size() > 0) {
			// The list is sorted in place before setupLiveList wraps it, so adapter positions
			// match the sorted order that selectedPosition later indexes.
			activity.liveClasses = list;
			// 按idx小到大对课次排序
			Collections.sort(activity.liveClasses,
					new LiveClass.LiveClassIdxComparator());
			activity.setupLiveList();
			activity.mTvTopBrief.setVisibility(View.VISIBLE);
			activity.mTvTopBrief.setText(activity
					.getString(R.string.live_detail_brief));
			activity.mNetErrorView.setVisibility(View.GONE);
		} else {
			// 无课次需要显示“没有直播”
			activity.mRlytNoLive.setVisibility(View.VISIBLE);
			activity.mNetErrorView.setVisibility(View.GONE);
		}
		activity.titleBar.setRightVisibility(View.VISIBLE);
	}

	final LiveClassDetailActivity activity;
}
