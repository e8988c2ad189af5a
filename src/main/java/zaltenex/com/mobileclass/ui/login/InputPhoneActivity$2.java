/*
 * Subscriber that receives the phone submission result on the main thread and steers the activity.
 * Both callbacks re-enable the submit button that submitPhone disabled. A successful response
 * opens registration or password reset for the captured phone and closes the activity. Failures
 * show a toast whose text depends on the kind of error.
 */
package zaltenex.com.mobileclass.ui.login;

import com.velrono.data.server.exception.MobileInvalidException;
import com.velrono.data.server.exception.NetworkException;
import com.velrono.data.server.response.UserResponseRes;
import com.zaltenex.im.Network;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.stat.StatAgent;

import rx.Subscriber;

class InputPhoneActivity$2 extends Subscriber<UserResponseRes> {
  final InputPhoneActivity activity;

  final String phone;

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    activity.submitButton.setEnabled(true);
    YLog.error(this, e);
    // Checked in order: the two exception types show their message followed by the error code in
    // brackets, so message "x" with code 5 gives "x( 5 )". Any other error shows a generic
    // verify-code failure when the device is connected, or a no-network message otherwise.
    if (e instanceof MobileInvalidException) {
      ToastUtil.showText(activity
              , e.getMessage() + "( " + ((MobileInvalidException) e).getErrorCode() + " )");
    } else if (e instanceof NetworkException) {
      ToastUtil.showText(activity
              , e.getMessage() + "( " + ((NetworkException) e).getErrorCode() + " )");
    } else if (Network.isConnected(activity)) {
      ToastUtil.showMessage(activity, R.string.register_get_verify_code_error);
    } else {
      ToastUtil.showMessage(activity, R.string.network_not_available);
    }
  }

  @Override
  public void onNext(UserResponseRes userResponse) {
    activity.submitButton.setEnabled(true);
    if (userResponse.isSuccessful()) {
      // An action of 1 is the register flow, which also reports a stat event; every other value
      // goes to password reset.
      if (activity.action == 1) {
        StatAgent.reportEvent(activity.getApplicationContext(), "Register_Click_Confirm");
        RegisterActivity.startRegister(activity, null, phone);
      } else {
        RegisterActivity.startResetPassword(activity, phone);
      }
      activity.finish();
    } else {
      ToastUtil.showText(activity
              , userResponse.rMsg + "( " + userResponse.rCode + " )");
    }  }

  InputPhoneActivity$2(InputPhoneActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }
}
