/*
 * Builds a new EBookStorePresenter on each get(). It asks the view, server API and user API
 * suppliers in that order, constructs the presenter, and then runs member injection on it. The
 * constructor's null checks are asserts, so they run only with assertions enabled.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EBookStorePresenter_Factory implements Factory<EBookStorePresenter> {
  private final MembersInjector<EBookStorePresenter> membersInjector;
  private final Provider<EBookStoreContract$EBookListView> viewProvider;
  private final Provider<IServerApi> serverApiProvider;
  private final Provider<IUserApi> userApiProvider;

  public EBookStorePresenter_Factory(MembersInjector<EBookStorePresenter> membersInjector, Provider<EBookStoreContract$EBookListView> viewProvider, Provider<IServerApi> serverApiProvider, Provider<IUserApi> userApiProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public EBookStorePresenter get() {  
    // Each call creates a separate presenter; nothing is cached between calls.
    EBookStorePresenter instance = new EBookStorePresenter(viewProvider.get(), serverApiProvider.get(), userApiProvider.get());
    // Must follow construction, because member injection calls bindView, which reads the view
    // field set by the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EBookStorePresenter> create(MembersInjector<EBookStorePresenter> membersInjector, Provider<EBookStoreContract$EBookListView> viewProvider, Provider<IServerApi> serverApiProvider, Provider<IUserApi> userApiProvider) {  
    return new EBookStorePresenter_Factory(membersInjector, viewProvider, serverApiProvider, userApiProvider);
  }
}
