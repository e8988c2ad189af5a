/*
 * Performs phone-and-password login with RxJava and reports to a LoginContract.View. login calls
 * the user API and, on an IO thread, adds the user's role from a second server call. It shows
 * progress when subscribed, then on the main thread saves a logged-in User, records the login time
 * and passes the id and name to a shared SDK instance before calling onLoginSuccess. Other
 * responses go to showLoginFailure and errors to showLoginError. fetchUdbToken separately stores a
 * token in UserHelper.udbToken. Every view callback is guarded by isAlive, so results that arrive
 * after the activity finishes are dropped.
 */
package zaltenex.com.mobileclass.ui.login;

import android.support.annotation.NonNull;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.response.UdbTokenRes;
import com.velrono.data.server.response.UserResponseRes;
import com.velrono.data.server.response.UserRoleRes;
import com.zaltenex.android.cpssdk.CPSSDK;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.PrefStore;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * In practice this is the activity passed to LoginPresenterModule.
     */
    @NonNull
    final LoginContract.View view;

    @NonNull
    final IServerApi serverApi;

    @NonNull
    private final IUserApi userApi;

    @Inject
    public LoginPresenter(@NonNull LoginContract.View view,
                          @NonNull IUserApi userApi,
                          @NonNull IServerApi serverApi) {
        this.view = view;
        this.userApi = userApi;
        this.serverApi = serverApi;
    }

    @Inject
    void attachToView() {
        view.showData(this);
    }

    public void login(final String mobile, final String password) {
        // The first subscribeOn(io) decides where the network calls and map run; doOnSubscribe
        // runs on the main thread because of the later subscribeOn; results are delivered on the
        // main thread.
        userApi.loginByAccount(mobile, password)
                .map(new Func1<UserResponseRes, UserResponseRes>() {
                    @Override
                    public UserResponseRes call(UserResponseRes userResponseRes) {
                        // The role is looked up only for successful responses that have data. If
                        // the lookup fails, the error is logged and swallowed, so the login still
                        // proceeds with userRole left as the response had it.
                        if (userResponseRes.isSuccessful() && userResponseRes.data != null) {
                            try {
                                // A blocking call that runs inside map on the IO thread.
                                UserRoleRes userRoleRes = serverApi.getUserRole(userResponseRes.data.token);
                                if (userRoleRes != null && userRoleRes.isSuccessful()) {
                                    userResponseRes.data.userRole = userRoleRes.data.role;
                                }
                            } catch (Exception e) {
                                YLog.error(this, "get user role error.", e);
                            }
                        }
                        return userResponseRes;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skips the callback when the activity is already finishing.
                        if (view.isAlive()) {
                            view.showLoginError(e);
                        }
                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        if (userResponseRes.isSuccessful() && userResponseRes.data != null) {
                            YLog.info(this, "Login success!");
                            User user = new User();
                            user.isDefault = false;
                            user.isLogin = true;
                            user.mob = mobile;
                            user.sec = password;
                            user.Id = userResponseRes.data.uid;
                            user.Name = userResponseRes.data.uName;
                            user.Face = userResponseRes.data.faceUrl;
                            user.Passport = userResponseRes.data.token;
                            user.userRole = userResponseRes.data.userRole;
                            // Saved before onLoginSuccess, so UserHelper.getCurrentUser() in the
                            // activity's dialog callbacks already sees isLogin true.
                            UserHelper.saveUser(user);

                            // 标记登录时间
                            PrefStore.getInstance().markLoginTimeNow();

                            CPSSDK.getInstance().setUser(String.valueOf(user.Id), user.Name);
                            if (view.isAlive()) {
                                view.onLoginSuccess(userResponseRes);
                            }
                        } else if (userResponseRes.data != null &&
                                userResponseRes.data.msginfo != null) {
                            if (view.isAlive()) {
                                view.showLoginFailure(userResponseRes);
                            }
                        } else if (view.isAlive()) {
                            view.showLoginFailure(userResponseRes);
                        }
                    }
                });
    }

    /**
     * Does not touch the view, so it runs even after the activity has finished. Errors are only
     * logged.
     */
    public void fetchUdbToken() {
        serverApi.getUdbToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UdbTokenRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.warn(this, "get udb token error " + e.getMessage());
                    }

                    @Override
                    public void onNext(UdbTokenRes udbTokenRes) {
                        // Stores the token only when the status code is 0 and data is non-null;
                        // any other response is ignored.
                        if (udbTokenRes != null && udbTokenRes.mStatus.code == 0
                                && udbTokenRes.data != null) {
                            UserHelper.udbToken = udbTokenRes.data;
                            YLog.info(this, "get udb token success" + udbTokenRes.data);
                        }
                    }
                });
    }
}
