/*
 * Provider that hands out the IUserApi taken from the builder's ApiComponent on every get call,
 * and turns a null result into a NullPointerException rather than passing null on.
 */
package zaltenex.com.mobileclass.ui.login;

import com.velrono.data.server.IUserApi;

import dagger.internal.Factory;

class DaggerLoginComponent$1 implements Factory<IUserApi> {
  final DaggerLoginComponent$Builder builder;

  DaggerLoginComponent$1(DaggerLoginComponent$Builder builder) {
    this.builder = builder;
  }

  @Override
  public IUserApi get() {
    IUserApi provided = builder.apiComponent.getUserApi();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
