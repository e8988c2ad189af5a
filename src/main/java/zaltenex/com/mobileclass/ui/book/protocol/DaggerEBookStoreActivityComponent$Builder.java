/*
 * Collects the store presenter module and the ApiComponent, then creates the e-book store
 * component. Both setters must be called, in any order, before build(). The built component and
 * its API suppliers keep a reference to this builder.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import zaltenex.com.mobileclass.ApiComponent;

public final class DaggerEBookStoreActivityComponent$Builder {
  EBookStorePresenterModule eBookStorePresenterModule;

  ApiComponent apiComponent;

  DaggerEBookStoreActivityComponent$Builder() {}

  /**
   * The module is checked before the ApiComponent, so a builder with neither set reports the
   * module.
   */
  public EBookStoreActivityComponent build() {
    if (eBookStorePresenterModule == null) {
      throw new IllegalStateException("eBookStorePresenterModule must be set");
    }
    if (apiComponent == null) {
      throw new IllegalStateException("apiComponent must be set");
    }
    return new DaggerEBookStoreActivityComponent(this);
  }

  public DaggerEBookStoreActivityComponent$Builder setPresenterModule(
      EBookStorePresenterModule eBookStorePresenterModule) {
    // Null is rejected here, so an unset field is the only way build() can fail.
    if (eBookStorePresenterModule == null) {
      throw new NullPointerException("eBookStorePresenterModule");
    }
    this.eBookStorePresenterModule = eBookStorePresenterModule;
    return this;
  }

  public DaggerEBookStoreActivityComponent$Builder setApiComponent(ApiComponent apiComponent) {
    if (apiComponent == null) {
      throw new NullPointerException("apiComponent");
    }
    this.apiComponent = apiComponent;
    return this;
  }
}
