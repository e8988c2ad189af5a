/*
 * Fills StartActivity's injected members: the BaseActivity injector runs first, then the presenter
 * field is taken from the presenter provider.
 */
package zaltenex.com.mobileclass.ui.start;

import dagger.MembersInjector;

import zaltenex.com.mobileclass.common.base.BaseActivity;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<StartActivityPresenter> presenterProvider;

  public StartActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<StartActivityPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StartActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Obtaining the presenter already sets this field through bindPresenterToView and showData;
    // this assignment stores that same returned instance.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<StartActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<StartActivityPresenter> presenterProvider) {
    return new StartActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
