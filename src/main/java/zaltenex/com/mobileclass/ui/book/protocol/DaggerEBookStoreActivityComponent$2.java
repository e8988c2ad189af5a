/*
 * Supplies the IUserApi for the e-book store component by asking the builder's ApiComponent on
 * each get() call. It throws NullPointerException rather than ever returning null.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import com.velrono.data.server.IUserApi;

import dagger.internal.Factory;

class DaggerEBookStoreActivityComponent$2 implements Factory {
  final DaggerEBookStoreActivityComponent component;

  /**
   * Holds the builder itself, so apiComponent is read each time get() runs.
   */
  final DaggerEBookStoreActivityComponent$Builder builder;

  DaggerEBookStoreActivityComponent$2(DaggerEBookStoreActivityComponent component,
      DaggerEBookStoreActivityComponent$Builder builder) {
    this.component = component;
    this.builder = builder;
  }

  @Override
  public IUserApi get() {
    // There is no caching, so each store presenter built triggers one getUserApi() call here.
    IUserApi provided = this.builder.apiComponent.getUserApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
