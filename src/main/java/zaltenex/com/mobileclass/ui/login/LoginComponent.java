/*
 * Dagger component that injects LoginActivity, taking the API objects from ApiComponent and the
 * view from LoginPresenterModule.
 */
package zaltenex.com.mobileclass.ui.login;

import dagger.Component;

import zaltenex.com.mobileclass.ApiComponent;
import zaltenex.com.mobileclass.utils.ActivityScoped;

/**
 * 登录模块
 */
@ActivityScoped
@Component(dependencies = ApiComponent.class,
        modules = LoginPresenterModule.class)
public interface LoginComponent {

    void inject(LoginActivity activity);
}
