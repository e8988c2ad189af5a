/*
 * flatMap step that runs after the phone-existence check. A successful response chains into
 * sending an SMS code to the captured phone. Any other response becomes an error stream carrying a
 * MobileInvalidException built from the response's code and message, which reaches the
 * subscriber's onError.
 */
package zaltenex.com.mobileclass.ui.login;

import com.velrono.data.server.IUserApi;
import com.velrono.data.server.exception.MobileInvalidException;
import com.velrono.data.server.response.UserResponseRes;

import rx.Observable;
import rx.functions.Func1;

class InputPhoneActivity$1 implements Func1<UserResponseRes, Observable<UserResponseRes>> {
  final IUserApi api;

  final String phone;

  InputPhoneActivity$1(IUserApi api, String phone) {
    this.api = api;
    this.phone = phone;
  }

  @Override
  public Observable<UserResponseRes> call(UserResponseRes userResponse) {
    if (userResponse.isSuccessful()){
      return api.sendSmsCode(phone);
    } else {
      return Observable.error(new MobileInvalidException(userResponse.rCode, userResponse.rMsg));
    }
  }
}
