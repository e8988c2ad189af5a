/*
 * Logs in again with the stored user's saved mob and sec fields, then saves the server's user
 * record and registers it with CPSSDK. It reports the result to the subscriber as either a single
 * true item or an error.
 */
package zaltenex.com.mobileclass.utils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.exception.LoginException;
import com.velrono.data.server.response.LoginRes;
import com.zaltenex.android.cpssdk.CPSSDK;

import zaltenex.com.mobileclass.UserHelper;

import rx.Observable;
import rx.Subscriber;

class RetryLoginSubscribe implements Observable.OnSubscribe<Boolean> {

    final RetryLoginFunc outer;

    RetryLoginSubscribe(RetryLoginFunc outer) {
        this.outer = outer;
    }

    public void login(Subscriber<? super Boolean> subscriber) {
        try {
            // 用上一次用户的用户名和密码
            User lastUser = UserHelper.getCurrentUser();

            // The call runs on whatever thread subscribes, so it blocks that thread until the
            // login returns.
            LoginRes liveClassLoginRes = DataApiFactory.getInstance().getUserApi().
                    login(lastUser.mob, lastUser.sec);

            // Only status 1 with non-null Data counts as success; any other status becomes a
            // LoginException carrying the server's status and message.
            if (liveClassLoginRes != null
                    && liveClassLoginRes.Status == 1
                    && liveClassLoginRes.Data != null) {
                // 备份用户名和密码，使用新的用户的Id，Name
                User newUser = liveClassLoginRes.Data;
                // The server's record supplies Id and Name, but the credentials, role and flags
                // are copied or set here so the saved user can log in again next time.
                newUser.sec = lastUser.sec;
                newUser.mob = lastUser.mob;
                newUser.userRole = lastUser.userRole;
                newUser.isDefault = false;
                newUser.isLogin = true;

                // 重新保存用户
                UserHelper.saveUser(newUser);
                // CPSSDK is given the new Id and Name only after the user is saved locally.
                CPSSDK.getInstance().setUser(String.valueOf(newUser.Id), newUser.Name);
                // The one true item, followed by completion, is what the RetryLoginFunc path emits
                // after a successful login.
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new LoginException(liveClassLoginRes.Status, liveClassLoginRes.message));
            }
        } catch (Exception e) {
            // Any exception, including one thrown while reading the current user or calling the
            // API, ends the stream as an error rather than escaping.
            subscriber.onError(e);
        }
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        login(subscriber);
    }
}
