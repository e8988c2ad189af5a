/*
 * Injects a LoginActivity. It first runs the BaseActivity injector for inherited members, then
 * sets presenter from its provider. The constructor's asserts check the dependencies only when
 * assertions are enabled, and injectMembers rejects a null activity with NullPointerException.
 */
package zaltenex.com.mobileclass.ui.login;

import dagger.MembersInjector;

import zaltenex.com.mobileclass.common.base.BaseActivity;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> superInjector;
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> superInjector,
      Provider<LoginPresenter> presenterProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, before the activity's own presenter field is set from
    // the provider.
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> superInjector,
      Provider<LoginPresenter> presenterProvider) {
      return new LoginActivity_MembersInjector(superInjector, presenterProvider);
  }
}
