/*
 * Dagger factory for the user API. It stores the module and one provider per parameter of
 * UserApiModule.provideUserApi, then on each get() reads every provider and calls that method. The
 * class implements the raw Factory type, so get() returns Object, while create() returns the same
 * object typed as Factory<IServerApi>. It holds no cached instance, so repeated get() calls
 * rebuild the result unless something outside wraps it.
 */
package com.velrono.data;

import com.velrono.data.server.IUserApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApiModule_ProvideUserApiFactory implements Factory {
  private final UserApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> loginUrlProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> deviceInfoProvider;

  private final Provider<String> userVersionInfoProvider;

  private final Provider<String> deviceModelProvider;

  public UserApiModule_ProvideUserApiFactory(
      UserApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> loginUrlProvider,
      Provider<String> userAgentProvider,
      Provider<String> deviceIdProvider,
      Provider<String> deviceInfoProvider,
      Provider<String> userVersionInfoProvider,
      Provider<String> deviceModelProvider) {
    // The asserts take effect only with assertions enabled. Without them, a null provider shows up
    // as a NullPointerException when provideUserApi first calls it.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert loginUrlProvider != null;
    this.loginUrlProvider = loginUrlProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert userVersionInfoProvider != null;
    this.userVersionInfoProvider = userVersionInfoProvider;
    assert deviceModelProvider != null;
    this.deviceModelProvider = deviceModelProvider;
  }

  public IUserApi provideUserApi() {
    // Six of the seven arguments are Strings, so only their position ties each provider to
    // loginUrl, userAgent, deviceId, deviceInfo, userVersionInfo and deviceModel in the module
    // method. Reordering them still compiles.
    IUserApi provided = module.provideUserApi(okHttpClientProvider.get(), loginUrlProvider.get(), userAgentProvider.get(), deviceIdProvider.get(), deviceInfoProvider.get(), userVersionInfoProvider.get(), deviceModelProvider.get());
    // UserApiModule always returns a new object, so this check only fires if the module method is
    // changed to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IUserApi> create(
      UserApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> loginUrlProvider,
      Provider<String> userAgentProvider,
      Provider<String> deviceIdProvider,
      Provider<String> deviceInfoProvider,
      Provider<String> userVersionInfoProvider,
      Provider<String> deviceModelProvider) {
    return new UserApiModule_ProvideUserApiFactory(
        module, okHttpClientProvider, loginUrlProvider, userAgentProvider, deviceIdProvider, deviceInfoProvider, userVersionInfoProvider, deviceModelProvider);
  }

  /**
   * Each call goes through provideUserApi, which in turn runs UserApiModule.provideUserApi and
   * constructs a new UserApiImpl.
   */
  @Override
  public Object get() {
    return provideUserApi();
  }
}
