/*
 * Builds a LoginPresenter from three providers and then runs its members injector. Each get()
 * pulls the view, user API and server API, calls the constructor, then calls injectMembers. That
 * call runs attachToView, so the view already holds the presenter when get() returns.
 */
package zaltenex.com.mobileclass.ui.login;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<LoginContract.View> viewProvider;
  private final Provider<IUserApi> userApiProvider;
  private final Provider<IServerApi> serverApiProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View> viewProvider,
      Provider<IUserApi> userApiProvider,
      Provider<IServerApi> serverApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
  }

  @Override
  public LoginPresenter get() {  
    LoginPresenter instance = new LoginPresenter(viewProvider.get(), userApiProvider.get(), serverApiProvider.get());
    // Must follow the constructor, because attachToView uses the view field the constructor sets.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.View> viewProvider,
      Provider<IUserApi> userApiProvider,
      Provider<IServerApi> serverApiProvider) {
      return new LoginPresenter_Factory(membersInjector, viewProvider, userApiProvider, serverApiProvider);
  }
}
