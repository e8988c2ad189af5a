/*
 * Supplies the view for injection by calling StartActivityPresenterModule.provideView(), which
 * returns the activity handed to the module.
 */
package zaltenex.com.mobileclass.ui.start;

import dagger.internal.Factory;

public final class StartActivityPresenterModule_ProvideStartActivityContractViewFactory
implements Factory<StartActivityContract.View> {
  private final StartActivityPresenterModule module;

  public StartActivityPresenterModule_ProvideStartActivityContractViewFactory(
      StartActivityPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StartActivityContract.View get() {
    StartActivityContract.View view = module.provideView();
    // provideView is not marked @Nullable, so a null view is rejected here instead of reaching the
    // presenter.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<StartActivityContract.View> create(StartActivityPresenterModule module) {
    return new StartActivityPresenterModule_ProvideStartActivityContractViewFactory(module);
  }
}
