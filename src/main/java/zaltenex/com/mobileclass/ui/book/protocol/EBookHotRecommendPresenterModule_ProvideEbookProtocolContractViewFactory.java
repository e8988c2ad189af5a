/*
 * Turns the module's provideView into a supplier for the category component. A null view is not
 * caught when the supplier is created; it surfaces as NullPointerException on the first get().
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import dagger.internal.Factory;

public final class EBookHotRecommendPresenterModule_ProvideEbookProtocolContractViewFactory implements Factory<EBookHotRecommendProtocolContract$EBookListView> {
  private final EBookHotRecommendPresenterModule module;

  public EBookHotRecommendPresenterModule_ProvideEbookProtocolContractViewFactory(EBookHotRecommendPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EBookHotRecommendProtocolContract$EBookListView get() {  
    // Calls the module again on every get(), which always returns the same stored view.
    EBookHotRecommendProtocolContract$EBookListView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EBookHotRecommendProtocolContract$EBookListView> create(EBookHotRecommendPresenterModule module) {  
    return new EBookHotRecommendPresenterModule_ProvideEbookProtocolContractViewFactory(module);
  }
}
