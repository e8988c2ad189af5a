/*
 * Adapts the module's provideView into a supplier for the store component. A null view is caught
 * only on get(), where it throws NullPointerException.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import dagger.internal.Factory;

public final class EBookStorePresenterModule_ProvideEbookProtocolContractViewFactory implements Factory<EBookStoreContract$EBookListView> {
  private final EBookStorePresenterModule module;

  public EBookStorePresenterModule_ProvideEbookProtocolContractViewFactory(EBookStorePresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EBookStoreContract$EBookListView get() {  
    // Called again on each get(), which returns the same stored view every time.
    EBookStoreContract$EBookListView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EBookStoreContract$EBookListView> create(EBookStorePresenterModule module) {  
    return new EBookStorePresenterModule_ProvideEbookProtocolContractViewFactory(module);
  }
}
