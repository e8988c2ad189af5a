/*
 * Provides the view held by a LoginPresenterModule. Each get() asks the module again and throws
 * NullPointerException on null, because the provider method is not marked @Nullable. The
 * constructor's assert checks the module only when assertions are enabled.
 */
package zaltenex.com.mobileclass.ui.login;

import dagger.internal.Factory;

public final class LoginPresenterModule_ProvideLoginContractViewFactory
    implements Factory<LoginContract.View> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProvideLoginContractViewFactory(LoginPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.View get() {  
    LoginContract.View provided = module.provideLoginContractView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginContract.View> create(LoginPresenterModule module) {
      return new LoginPresenterModule_ProvideLoginContractViewFactory(module);
  }
}
