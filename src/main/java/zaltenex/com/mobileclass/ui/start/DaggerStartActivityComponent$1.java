/*
 * Supplies IServerApi to the start-screen graph by asking the builder's ApiComponent on every
 * get(); a null result becomes a NullPointerException instead of being injected.
 */
package zaltenex.com.mobileclass.ui.start;

import com.velrono.data.server.IServerApi;

import dagger.internal.Factory;

class DaggerStartActivityComponent$1 implements Factory {
  final DaggerStartActivityComponent component;
  final DaggerStartActivityComponent$Builder builder;

  DaggerStartActivityComponent$1( DaggerStartActivityComponent component, DaggerStartActivityComponent$Builder builder ) {
    this.component = component;
    this.builder = builder;
  }

  @Override
  public IServerApi get() {
    // The value is looked up through the builder at call time, not once at construction.
    IServerApi provided = builder.apiComponent.getServerApi();
    if ( provided == null ) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    } else {
      return provided;
    }
  }
}
