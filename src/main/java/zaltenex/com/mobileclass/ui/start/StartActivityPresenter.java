/*
 * Presenter for the start screen, holding the view and the two server APIs supplied through its
 * constructor. Right after construction, bindPresenterToView hands this instance to the view.
 * getCategories passes the server call straight through. loginWithCachedUser builds a login stream
 * from the stored mobile and sec and adds the user's role, or fails at once with LoginException
 * when either credential is empty.
 */
package zaltenex.com.mobileclass.ui.start;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.exception.LoginException;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.UserResponseRes;
import com.velrono.data.server.response.UserRoleRes;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 备注:
 * {@link StartActivityPresenterModule#provideView()} 指明了(注入了)
 * {@link StartActivityPresenter#view} 是{@link StartActivity}.
 */
public class StartActivityPresenter implements StartActivityContract.Presenter {
    /**
     * Per StartActivityPresenterModule this is the StartActivity itself.
     */
    @NonNull private final StartActivityContract.View view;
    @NonNull private final IServerApi serverApi;
    @NonNull private final IUserApi userApi;

    @Inject public StartActivityPresenter(StartActivityContract.View view,
            IServerApi serverApi, IUserApi userApi) {
        this.view = view;
        this.serverApi = serverApi;
        this.userApi = userApi;
    }

    /**
     * 方法注入: 构造完成后由 Dagger 调用, 把 presenter 交给 view.
     */
    @Inject void bindPresenterToView() {
        view.showData(this);
    }

    public Observable<CategoryRes> getCategories() {
        return serverApi.getCategories();
    }

    public Observable<UserResponseRes> loginWithCachedUser() {
        // The cached user is read when the method is called, not when the observable is
        // subscribed.
        User user = UserHelper.getCurrentUser();
        final String sec = user.sec;
        final String mobile = user.mob;

        Observable<UserResponseRes> obs;
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(sec)) {
            // map runs on the io thread StartActivity subscribes on, so the blocking role lookup
            // inside it stays off the main thread.
            obs = userApi.loginByAccount(mobile, sec).
                    map(new Func1<UserResponseRes, UserResponseRes>() {
                        @Override
                        public UserResponseRes call(UserResponseRes loginRes) {
                            if (loginRes.isSuccessful() && loginRes.data != null) {
                                // Copies the credentials into the response so handleUserResponse
                                // can save them on the new User.
                                loginRes.data.phone = mobile;
                                loginRes.data.sec = sec;

                                try {
                                    // The role lookup is synchronous and uses the freshly returned
                                    // token; any exception is logged and dropped, leaving userRole
                                    // as the login response had it, so the login still succeeds.
                                    UserRoleRes userRole =
                                            DataApiFactory.getInstance().getServerApi().getUserRole(loginRes.data.token);
                                    if (userRole != null && userRole.isSuccessful()) {
                                        loginRes.data.userRole = userRole.data.role;
                                    }
                                } catch (Exception e) {
                                    YLog.error(this, "get user role error.", e);
                                    // ignore error.
                                }

                            }
                            return loginRes;
                        }
                    });
        } else {
            // StartActivity treats LoginException as a failed login and logs the user out.
            obs = Observable.error(new LoginException(0, "login params are empty!"));
        }
        return obs;
    }
}
