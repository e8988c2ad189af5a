/*
 * Receives the single result of the token request started in
 * ShortcutReceiverActivity.openLiveClass and turns it into either a live channel launch or an
 * error toast. onNext hands the response to onTokenLoaded. onTokenLoaded checks the status code
 * and passes the stored live class fields, together with the token fields, to
 * ActUtils.startLiveChannel. Both onCompleted and onError dismiss the progress dialog shown when
 * the request was subscribed, then finish the hosting activity, so the shortcut screen closes once
 * the request ends.
 */
package zaltenex.com.mobileclass.activity;

import com.velrono.data.server.entity.ShortCutLiveClass;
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

class ShortcutReceiverActivity$1 extends Subscriber<UdbTokenRes> {
    final ShortcutReceiverActivity activity;
    /**
     * The shortcut payload parsed by openLiveClass supplies the channel ids, times and name for
     * the launch.
     */
    final ShortCutLiveClass liveClass;

    ShortcutReceiverActivity$1(ShortcutReceiverActivity activity, ShortCutLiveClass sclc) {
        this.activity = activity;
        this.liveClass = sclc;
    }

    @Override
    public void onCompleted() {
        ProgressDialogUtil.dismissProgressDialog();
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        ProgressDialogUtil.dismissProgressDialog();
        YLog.error(this, e);

        // A LoginException means the session expired. The user is told so, and login is started
        // under REQUEST_LOGIN_CODE. Any other error shows only the generic load-failure toast.
        if ((e instanceof LoginException)) {
            ToastUtil.showRes(activity.getApplicationContext(), R.string.login_expired);
            activity.startActivityForResult(LoginActivity.createIntent(activity, false), ShortcutReceiverActivity.REQUEST_LOGIN_CODE);
        } else {
            ToastUtil.showText(activity.getApplicationContext(), activity.getResources().getString(R.string.data_load_error));
        }
        activity.finish();
    }

    @Override
    public void onNext(UdbTokenRes udbTokenRes) {
        onTokenLoaded(udbTokenRes);
    }

    public void onTokenLoaded(UdbTokenRes dataRes) {
        // Status code 0 counts as success. Any other code shows the load-failure toast and
        // launches nothing, and the activity still closes in onCompleted.
        if (dataRes.mStatus.code == 0) {
            UdbToken udbToken = dataRes.data;
            // Ids and times come from the shortcut payload, the display name from the current
            // user, and the account fields from the token response.
            ActUtils.startLiveChannel(activity,
                    liveClass.topid, liveClass.sid, liveClass.start_time, liveClass.end_time,
                    liveClass.name, "", UserHelper.getCurrentUser().Name, Long.valueOf(udbToken.yyuid), udbToken.username, udbToken.accountinfo, udbToken.account_token, "PASSWORD_PLACEHOLDER", UserHelper.getUserId());
        } else {
            ToastUtil.showText(activity.getApplicationContext(), activity.getResources().getString(R.string.data_load_error));
        }

    }
}
