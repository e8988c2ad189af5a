/*
 * Supplies the IServerApi for the e-book category component by asking the builder's ApiComponent
 * on each get() call. It throws NullPointerException rather than ever returning null.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import com.velrono.data.server.IServerApi;

import dagger.internal.Factory;

class DaggerEBookCategoryActivityComponent$1 implements Factory {
  final DaggerEBookCategoryActivityComponent component;

  /**
   * Holds the builder itself rather than its ApiComponent, so apiComponent is read each time get()
   * runs.
   */
  final DaggerEBookCategoryActivityComponent$Builder builder;

  DaggerEBookCategoryActivityComponent$1(DaggerEBookCategoryActivityComponent component,
      DaggerEBookCategoryActivityComponent$Builder builder) {
    this.component = component;
    this.builder = builder;
  }

  @Override
  public IServerApi get() {
    // There is no caching, so every presenter built by the component triggers one getServerApi()
    // call here.
    IServerApi provided = this.builder.apiComponent.getServerApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
