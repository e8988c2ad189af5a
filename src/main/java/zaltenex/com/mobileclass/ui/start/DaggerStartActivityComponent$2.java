/*
 * Supplies IUserApi to the start-screen graph by asking the builder's ApiComponent on every get();
 * a null result becomes a NullPointerException instead of being injected.
 */
package zaltenex.com.mobileclass.ui.start;

import com.velrono.data.server.IUserApi;

import dagger.internal.Factory;

class DaggerStartActivityComponent$2 implements Factory {
  final DaggerStartActivityComponent component;
  final DaggerStartActivityComponent$Builder builder;

  DaggerStartActivityComponent$2( DaggerStartActivityComponent component, DaggerStartActivityComponent$Builder builder ) {
    this.component = component;
    this.builder = builder;
  }

  @Override
  public IUserApi get() {
    // Each get() repeats the lookup, so nothing is cached here.
    IUserApi provided = builder.apiComponent.getUserApi();
    if ( provided == null ) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    } else {
      return provided;
    }
  }
}
