/*
 * Supplies the server API object to a Dagger graph by pulling one value from each of ten providers
 * and handing them to the module's provider method. The class implements the raw Factory type, so
 * get() returns Object, while create() hands the same object back as Factory<IServerApi>. The
 * factory keeps no instance of its own. Each get() call asks every provider again and runs the
 * module method again, so any single-instance behaviour has to come from the module or from
 * whatever wraps this factory.
 */
package com.velrono.data;

import android.content.Context;

import com.velrono.data.server.IServerApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ServerApiModule_ProvideServerApiFactory implements Factory {
  /**
   * Module instance whose provideServerApi method does the actual construction; this factory only
   * collects its arguments.
   */
  private final ServerApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> serverUrlProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> deviceInfoProvider;

  private final Provider<String> userVersionInfoProvider;

  private final Provider<String> deviceModelProvider;

  private final Provider<String> apiUrlProvider;

  private final Provider<RestAdapter.Log> logLevelProvider;

  public ServerApiModule_ProvideServerApiFactory(
      ServerApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> serverUrlProvider,
      Provider<String> userAgentProvider,
      Provider<String> deviceIdProvider,
      Provider<String> deviceInfoProvider,
      Provider<String> userVersionInfoProvider,
      Provider<String> deviceModelProvider,
      Provider<String> apiUrlProvider,
      Provider<RestAdapter.Log> logLevelProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and fails later, with a NullPointerException on the first get() call.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert serverUrlProvider != null;
    this.serverUrlProvider = serverUrlProvider;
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
    assert apiUrlProvider != null;
    this.apiUrlProvider = apiUrlProvider;
    assert logLevelProvider != null;
    this.logLevelProvider = logLevelProvider;
  }

  public IServerApi provideServerApi() {
    // Arguments are positional and seven of them are Strings. Swapping two String providers still
    // compiles but sends the wrong values, so this order must track the module method's parameter
    // list. The seven String providers carry, in order, url.edu24olio, url.kjapi, url.hq100yy,
    // url.zhibo100yy, url.apiedu24ol, app.appId and app.versionName.
    IServerApi provided = module.provideServerApi(contextProvider.get(), okHttpClientProvider.get(), serverUrlProvider.get(), userAgentProvider.get(), deviceIdProvider.get(), deviceInfoProvider.get(), userVersionInfoProvider.get(), deviceModelProvider.get(), apiUrlProvider.get(), logLevelProvider.get());
    // A null result is turned into an exception here, so callers of get() never receive null even
    // if the module method returns it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This builds the same object as the constructor. The raw class is returned as
   * Factory<IServerApi> through an unchecked conversion, which lets typed callers use it without a
   * cast.
   */
  public static Factory<IServerApi> create(
      ServerApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> serverUrlProvider,
      Provider<String> userAgentProvider,
      Provider<String> deviceIdProvider,
      Provider<String> deviceInfoProvider,
      Provider<String> userVersionInfoProvider,
      Provider<String> deviceModelProvider,
      Provider<String> apiUrlProvider,
      Provider<RestAdapter.Log> logLevelProvider) {
    return new ServerApiModule_ProvideServerApiFactory(
        module, contextProvider, okHttpClientProvider, serverUrlProvider, userAgentProvider, deviceIdProvider, deviceInfoProvider, userVersionInfoProvider, deviceModelProvider, apiUrlProvider, logLevelProvider);
  }

  /**
   * This delegates straight to provideServerApi. Every call re-reads all ten providers and builds
   * a fresh result through the module, with no caching here.
   */
  @Override
  public Object get() {
    return provideServerApi();
  }
}
