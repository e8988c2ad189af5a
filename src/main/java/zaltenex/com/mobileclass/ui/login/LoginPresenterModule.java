/*
 * Dagger module that gives the graph the LoginContract.View passed to its constructor, which
 * LoginActivity sets to itself in onCreate.
 */
package zaltenex.com.mobileclass.ui.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPresenterModule {

    private final LoginContract.View view;

    public LoginPresenterModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    LoginContract.View provideLoginContractView() {
        return view;
    }
}
