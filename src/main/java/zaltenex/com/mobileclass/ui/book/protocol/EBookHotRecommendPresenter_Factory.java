/*
 * Builds a new EBookHotRecommendPresenter on every get(). It pulls the view, the server API and
 * the user API from their suppliers, passes them to the constructor, and then runs member
 * injection on the finished instance. The suppliers are fixed at creation. The null checks on them
 * are asserts, so they run only when assertions are enabled.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EBookHotRecommendPresenter_Factory implements Factory<EBookHotRecommendPresenter> {
  private final MembersInjector<EBookHotRecommendPresenter> membersInjector;
  private final Provider<EBookHotRecommendProtocolContract$EBookListView> viewProvider;
  private final Provider<IServerApi> serverApiProvider;
  private final Provider<IUserApi> userApiProvider;

  public EBookHotRecommendPresenter_Factory(MembersInjector<EBookHotRecommendPresenter> membersInjector, Provider<EBookHotRecommendProtocolContract$EBookListView> viewProvider, Provider<IServerApi> serverApiProvider, Provider<IUserApi> userApiProvider) {  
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
  public EBookHotRecommendPresenter get() {  
    // The suppliers are asked in argument order, view first, so a null view fails before either
    // API is requested.
    EBookHotRecommendPresenter instance = new EBookHotRecommendPresenter(viewProvider.get(), serverApiProvider.get(), userApiProvider.get());
    // Member injection must follow the constructor, because it calls bindView, which uses the view
    // field set there.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EBookHotRecommendPresenter> create(MembersInjector<EBookHotRecommendPresenter> membersInjector, Provider<EBookHotRecommendProtocolContract$EBookListView> viewProvider, Provider<IServerApi> serverApiProvider, Provider<IUserApi> userApiProvider) {  
    return new EBookHotRecommendPresenter_Factory(membersInjector, viewProvider, serverApiProvider, userApiProvider);
  }
}
