/*
 * Handles the token response after the user taps enter on a lesson, first dismissing the progress
 * dialog shown when the request was subscribed. A LoginException sends the user to the login
 * screen, and any other error or a status code other than 0 shows a load error. A code of 0 starts
 * the live channel with the token's fields.
 */
package zaltenex.com.mobileclass.activity;

import com.velrono.data.server.entity.UdbToken;
import com.velrono.data.server.exception.LoginException;
import com.velrono.data.server.response.UdbTokenRes;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.utils.ActUtils;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;

class LiveClassDetailActivity$4 extends Subscriber<UdbTokenRes> {
	LiveClassDetailActivity$4(final LiveClassDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		ProgressDialogUtil.dismissProgressDialog();
		YLog.error(this, e);
		if (e instanceof LoginException) {
			ToastUtil.showRes(activity.getApplicationContext(),
					R.string.login_expired);
			activity.startActivity(LoginActivity.createIntent(activity, false));
		} else {
			ToastUtil.showText(activity.getApplicationContext(), activity
					.getResources().getString(R.string.data_load_error));
		}
	}

	@Override
	public void onNext(UdbTokenRes udbTokenRes) {
		onUdbTokenLoaded(udbTokenRes);
	}

	public void onUdbTokenLoaded(UdbTokenRes udbTokenRes) {
		ProgressDialogUtil.dismissProgressDialog();
		// 成功得到token
		if (udbTokenRes.mStatus.code == 0) {
			// The channel ids and name come from the whole live class, but the start and end times
			// come from the lesson at selectedPosition, which onClick sets before requesting the
			// token; a tap on row 2 uses liveClasses.get(2).
			final UdbToken udbToken = udbTokenRes.data;
			// 启动进入直播
			ActUtils.startLiveChannel(activity, activity.liveClass.topid,
					activity.liveClass.sid,
					activity.liveClasses.get(activity.selectedPosition).start_time,
					activity.liveClasses.get(activity.selectedPosition).end_time,
					activity.liveClass.cname, "", UserHelper.getCurrentUser().Name,
					Long.valueOf(udbToken.yyuid).longValue(),
					udbToken.username, udbToken.accountinfo,
					udbToken.account_token, "YOUR_APP_KEY",
					UserHelper.getUserId());
		} else {
			ToastUtil.showText(activity.getApplicationContext(), activity
					.getResources().getString(R.string.data_load_error));
		}
	}

	final LiveClassDetailActivity activity;
}
