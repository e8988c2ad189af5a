/*
 * Provider that hands out the IServerApi taken from the builder's ApiComponent on every get call,
 * and turns a null result into a NullPointerException rather than passing null on.
 */
package zaltenex.com.mobileclass.ui.login;

import com.velrono.data.server.IServerApi;

import dagger.internal.Factory;

class DaggerLoginComponent$2 implements Factory<IServerApi> {
  final DaggerLoginComponent$Builder builder;

  DaggerLoginComponent$2(DaggerLoginComponent$Builder builder) {
    this.builder = builder;
  }

  @Override
  public IServerApi get() {
    IServerApi provided = builder.apiComponent.getServerApi();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
