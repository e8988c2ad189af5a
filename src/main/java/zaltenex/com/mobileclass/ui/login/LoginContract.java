/*
 * Pairs the login presenter and view. The view receives progress, success, error and failure
 * callbacks; Presenter declares no methods, so LoginActivity casts it to LoginPresenter.
 */
package zaltenex.com.mobileclass.ui.login;

import com.velrono.data.server.response.UserResponseRes;

import zaltenex.com.mobileclass.BaseView;

public interface LoginContract {

    interface Presenter {

    }

    interface View extends BaseView<Presenter> {

        void showProgress();

        void onLoginSuccess(UserResponseRes res);

        void showLoginError(Throwable e);

        void showLoginFailure(UserResponseRes res);
    }
}
