/*
 * Finishes a LoginPresenter after construction by calling its @Inject method attachToView, which
 * hands the presenter to its view; a null instance raises NullPointerException.
 */
package zaltenex.com.mobileclass.ui.login;

import dagger.MembersInjector;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachToView();
  }

  public static MembersInjector<LoginPresenter> create() {
      return new LoginPresenter_MembersInjector();
  }
}
