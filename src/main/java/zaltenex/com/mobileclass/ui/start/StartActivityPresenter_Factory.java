/*
 * Creates a new StartActivityPresenter on each get() from the view, server API and user API
 * providers, then runs the members injector on it.
 */
package zaltenex.com.mobileclass.ui.start;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartActivityPresenter_Factory implements Factory<StartActivityPresenter> {
  private final MembersInjector<StartActivityPresenter> startActivityPresenterMembersInjector;
  private final Provider<StartActivityContract.View> viewProvider;
  private final Provider<IServerApi> serverApiProvider;
  private final Provider<IUserApi> userApiProvider;

  public StartActivityPresenter_Factory(
      MembersInjector<StartActivityPresenter> startActivityPresenterMembersInjector,
      Provider<StartActivityContract.View> viewProvider,
      Provider<IServerApi> serverApiProvider,
      Provider<IUserApi> userApiProvider) {
    // These assert checks only run when Java assertions are enabled.
    assert startActivityPresenterMembersInjector != null;
    this.startActivityPresenterMembersInjector = startActivityPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public StartActivityPresenter get() {
    // The constructor runs first; injectMembers then calls bindPresenterToView, which needs the
    // finished object to hand it to the view. The result goes back to the caller, such as
    // StartActivity_MembersInjector.
    StartActivityPresenter presenter =
        new StartActivityPresenter(
            viewProvider.get(), serverApiProvider.get(), userApiProvider.get());
    startActivityPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<StartActivityPresenter> create(
      MembersInjector<StartActivityPresenter> startActivityPresenterMembersInjector,
      Provider<StartActivityContract.View> viewProvider,
      Provider<IServerApi> serverApiProvider,
      Provider<IUserApi> userApiProvider) {
    return new StartActivityPresenter_Factory(
        startActivityPresenterMembersInjector, viewProvider, serverApiProvider, userApiProvider);
  }
}
