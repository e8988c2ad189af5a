/*
 * Wires the start screen's dependency graph and injects StartActivity. A factory built from the
 * module provides the view, and the ApiComponent provides IServerApi and IUserApi. These three
 * providers and a presenter members injector go to StartActivityPresenter_Factory, whose provider
 * is then handed to StartActivity's members injector.
 */
package zaltenex.com.mobileclass.ui.start;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import zaltenex.com.mobileclass.common.base.BaseActivity;

public final class DaggerStartActivityComponent implements StartActivityComponent {
  private Provider<IServerApi> serverApiProvider;

  private Provider<IUserApi> userApiProvider;

  private Provider<StartActivityContract.View> viewProvider;

  private MembersInjector<StartActivityPresenter> presenterMembersInjector;

  private Provider<StartActivityPresenter> presenterProvider;

  private MembersInjector<StartActivity> activityMembersInjector;

  DaggerStartActivityComponent(DaggerStartActivityComponent$Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerStartActivityComponent$Builder builder() {
    return new DaggerStartActivityComponent$Builder();
  }

  /**
   * Each provider is built before anything that takes it, so the view and both API providers come
   * before the presenter factory, which comes before the activity injector.
   */
  private void initialize(final DaggerStartActivityComponent$Builder builder) {

    this.presenterMembersInjector = StartActivityPresenter_MembersInjector.create();

    this.viewProvider =
        StartActivityPresenterModule_ProvideStartActivityContractViewFactory.create(builder.presenterModule);

    // Both API providers keep the builder and read apiComponent from it whenever they are asked.
    this.serverApiProvider = new DaggerStartActivityComponent$1(this, builder);

    this.userApiProvider = new DaggerStartActivityComponent$2(this, builder);

    this.presenterProvider =
        StartActivityPresenter_Factory.create(
            presenterMembersInjector, viewProvider, serverApiProvider, userApiProvider);

    this.activityMembersInjector =
        StartActivity_MembersInjector.create(MembersInjectors.<BaseActivity>noOp(), presenterProvider);
  }

  @Override
  public void inject(StartActivity activity) {
    // Works only after the constructor has run initialize.
    activityMembersInjector.injectMembers(activity);
  }
}
