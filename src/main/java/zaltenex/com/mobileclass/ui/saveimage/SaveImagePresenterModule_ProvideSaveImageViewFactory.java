/*
 * Provider that returns the module's view on each get(), failing with a NullPointerException when
 * the module holds null, since the injected type is not marked nullable.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import dagger.internal.Factory;

public final class SaveImagePresenterModule_ProvideSaveImageViewFactory implements Factory<SaveImageContract$View> {
  private final SaveImagePresenterModule module;

  public SaveImagePresenterModule_ProvideSaveImageViewFactory(
      SaveImagePresenterModule module) {
    // The assert only runs with assertions enabled; otherwise a null module fails later, in
    // provideView().
    assert module != null;
    this.module = module;
  }

  public SaveImageContract$View provideView() {
    SaveImageContract$View provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    } else {
      return provided;
    }
  }

  public static Factory<SaveImageContract$View> create(SaveImagePresenterModule module) {
    return new SaveImagePresenterModule_ProvideSaveImageViewFactory(module);
  }

  public SaveImageContract$View get() {
    return provideView();
  }
}
