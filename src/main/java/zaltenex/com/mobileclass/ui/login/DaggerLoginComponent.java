/*
 * Login component that wires the providers needed to inject a LoginActivity. The constructor
 * builds the provider graph once from the builder. The view comes from the presenter module, and
 * the user and server APIs come from the ApiComponent through the two numbered provider classes.
 * These feed the LoginPresenter factory, which in turn feeds the activity's members injector, and
 * inject fills an activity from that graph.
 */
package zaltenex.com.mobileclass.ui.login;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginContract.View> loginViewProvider;

  private Provider<IUserApi> userApiProvider;

  private Provider<IServerApi> serverApiProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  DaggerLoginComponent(DaggerLoginComponent$Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerLoginComponent$Builder builder() {
    return new DaggerLoginComponent$Builder();
  }

  /**
   * Order matters: every provider must already exist when the factory that takes it is created, so
   * the presenter pieces are set up before the activity injector.
   */
  private void initialize(final DaggerLoginComponent$Builder builder) {
    this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create();
    this.loginViewProvider =
        LoginPresenterModule_ProvideLoginContractViewFactory.create(builder.presenterModule);
    this.userApiProvider = new DaggerLoginComponent$1(builder);
    this.serverApiProvider = new DaggerLoginComponent$2(builder);
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            loginPresenterMembersInjector, loginViewProvider, userApiProvider, serverApiProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(MembersInjectors.noOp(), loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Can be called for any number of activities; each call goes through the same injector built
    // in initialize.
    loginActivityMembersInjector.injectMembers(activity);
  }
}
