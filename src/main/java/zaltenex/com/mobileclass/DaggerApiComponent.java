/*
 * Builds one object graph from the modules handed to Builder and exposes six objects through the
 * ApiComponent getters. Builder.build fills in default modules and calls the private constructor,
 * which runs initialize to wire every provider once; after that each getter is just a provider
 * lookup. Scoped providers create their object on the first get and return it afterwards, so the
 * HTTP client, context, server and user APIs, database API and DAO session are shared by all
 * callers of one component. Providers are passed to one another by reference, so no module method
 * runs until a getter asks.
 */
package zaltenex.com.mobileclass;

import android.content.Context;

import com.velrono.data.DBApiModule;
import com.velrono.data.DBApiModule_ProvideDBApiFactory;
import com.velrono.data.DaoSessionModule;
import com.velrono.data.DaoSessionModule_ProvideDaoSessionFactory;
import com.velrono.data.OkHttpClientModule;
import com.velrono.data.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.velrono.data.ServerApiModule;
import com.velrono.data.ServerApiModule_ProvideServerApiFactory;
import com.velrono.data.UserApiModule;
import com.velrono.data.UserApiModule_ProvideUserApiFactory;
import com.velrono.data.db.IDBApi;
import com.velrono.data.db.entity.DaoSession;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * The app-wide graph. Every @Singleton binding is wrapped in a ScopedProvider, so it is built once
 * per component; the @Named strings are asked from AppModule on every use.
 */
public final class DaggerApiComponent implements ApiComponent {
  /**
   * Each provider field is assigned once in initialize and is then read by the getters or passed
   * to later factories.
   */
  private Provider<Context> provideContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<String> provideEdu24olioUrlProvider;

  private Provider<String> provideKjapiUrlProvider;

  private Provider<String> provideHqapiUrlProvider;

  private Provider<String> provideZhiBoUrlProvider;

  private Provider<String> provideApiZaltenexUrlProvider;

  private Provider<String> provideAppIdProvider;

  private Provider<String> provideVersionNameProvider;

  private Provider<RestAdapter.Log> provideRetrofitLogProvider;

  private Provider<IServerApi> provideServerApiProvider;

  private Provider<String> provideLoginUrlProvider;

  private Provider<String> provideUserAgentProvider;

  private Provider<String> provideDeviceIdProvider;

  private Provider<String> provideDeviceInfoProvider;

  private Provider<String> provideUserVersionInfoProvider;

  private Provider<String> provideDeviceModelProvider;

  private Provider<IUserApi> provideUserApiProvider;

  private Provider<IDBApi> provideDBApiProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * Only build() calls this, after it has filled every module field, so initialize never sees a
   * null module.
   */
  private DaggerApiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before the factory that takes it is created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The context comes first because the HTTP client, server API, database API and DAO session
    // factories all take this provider; passing it while still null would hand them null.
    this.provideContextProvider = ScopedProvider.create(AppModule_ProvideContextFactory.create(builder.appModule));
    // The client is scoped, so the server and user APIs below receive the same instance.
    this.provideOkHttpClientProvider = ScopedProvider.create(OkHttpClientModule_ProvideOkHttpClientFactory.create(builder.okHttpClientModule, provideContextProvider));
    this.provideEdu24olioUrlProvider = AppModule_ProvideEdu24olioUrlFactory.create(builder.appModule);
    this.provideKjapiUrlProvider = AppModule_ProvideKjapiUrlFactory.create(builder.appModule);
    this.provideHqapiUrlProvider = AppModule_ProvideHqapiUrlFactory.create(builder.appModule);
    this.provideZhiBoUrlProvider = AppModule_ProvideZhiBoUrlFactory.create(builder.appModule);
    this.provideApiZaltenexUrlProvider = AppModule_ProvideApiZaltenexUrlFactory.create(builder.appModule);
    this.provideAppIdProvider = AppModule_ProvideAppIdFactory.create(builder.appModule);
    this.provideVersionNameProvider = AppModule_ProvideVersionNameFactory.create(builder.appModule);
    this.provideRetrofitLogProvider = ScopedProvider.create(AppModule_ProvideRetrofitLogFactory.create(builder.appModule));
    // The server API factory gets providers, not values, so the URLs, app id, version name and log
    // are read only when the API is first built, and only once, since the result is scoped.
    this.provideServerApiProvider = ScopedProvider.create(ServerApiModule_ProvideServerApiFactory.create(builder.serverApiModule, provideContextProvider, provideOkHttpClientProvider, provideEdu24olioUrlProvider, provideKjapiUrlProvider, provideHqapiUrlProvider, provideZhiBoUrlProvider, provideApiZaltenexUrlProvider, provideAppIdProvider, provideVersionNameProvider, provideRetrofitLogProvider));
    this.provideLoginUrlProvider = AppModule_ProvideLoginUrlFactory.create(builder.appModule);
    this.provideUserAgentProvider = AppModule_ProvideUserAgentFactory.create(builder.appModule);
    this.provideDeviceIdProvider = AppModule_ProvideDeviceIdFactory.create(builder.appModule);
    this.provideDeviceInfoProvider = AppModule_ProvideDeviceInfoFactory.create(builder.appModule);
    this.provideUserVersionInfoProvider = AppModule_ProvideUserVersionInfoFactory.create(builder.appModule);
    this.provideDeviceModelProvider = AppModule_ProvideDeviceModelFactory.create(builder.appModule);
    // The user API shares the one HTTP client and takes the login URL and the device and version
    // strings; like the server API it reads them once, on its first get.
    this.provideUserApiProvider = ScopedProvider.create(UserApiModule_ProvideUserApiFactory.create(builder.userApiModule, provideOkHttpClientProvider, provideLoginUrlProvider, provideUserAgentProvider, provideDeviceIdProvider, provideDeviceInfoProvider, provideUserVersionInfoProvider, provideDeviceModelProvider));
    // The database API and the DAO session each take only the context and are built independently
    // of the network objects.
    this.provideDBApiProvider = ScopedProvider.create(DBApiModule_ProvideDBApiFactory.create(builder.dBApiModule, provideContextProvider));
    this.provideDaoSessionProvider = ScopedProvider.create(DaoSessionModule_ProvideDaoSessionFactory.create(builder.daoSessionModule, provideContextProvider));
  }

  @Override
  public Context getContext() {
    // Every call returns the same context, from the scoped provider.
    return provideContextProvider.get();
  }

  @Override
  public IServerApi getServerApi() {
    // The first call also builds the HTTP client if no one has asked for it before.
    return provideServerApiProvider.get();
  }

  @Override
  public IUserApi getUserApi() {
    return provideUserApiProvider.get();
  }

  @Override
  public IDBApi getDbApi() {
    return provideDBApiProvider.get();
  }

  @Override
  public DaoSession getDaoSession() {
    return provideDaoSessionProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    // Returns the same client that the scoped server and user APIs were built with.
    return provideOkHttpClientProvider.get();
  }

  /**
   * appModule is required; every other module has a no-argument constructor and is created by
   * build() when it was not set.
   */
  public static final class Builder {
    private AppModule appModule;

    private ServerApiModule serverApiModule;

    private UserApiModule userApiModule;

    private DBApiModule dBApiModule;

    private OkHttpClientModule okHttpClientModule;

    private DaoSessionModule daoSessionModule;

    private Builder() {
    }

    /**
     * Calling build twice makes two components, each with its own scoped objects, since initialize
     * creates new ScopedProviders every time.
     */
    public ApiComponent build() {
      // Checked before the defaults are set, so a missing AppModule fails here and not later
      // inside a factory.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // An unset module gets a fresh instance; a module set earlier is kept.
      if (serverApiModule == null) {
        this.serverApiModule = new ServerApiModule();
      }
      if (userApiModule == null) {
        this.userApiModule = new UserApiModule();
      }
      if (dBApiModule == null) {
        this.dBApiModule = new DBApiModule();
      }
      if (okHttpClientModule == null) {
        this.okHttpClientModule = new OkHttpClientModule();
      }
      if (daoSessionModule == null) {
        this.daoSessionModule = new DaoSessionModule();
      }
      return new DaggerApiComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Every setter rejects null at once, so the defaults in build only replace modules that were
      // never set.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder serverApiModule(ServerApiModule serverApiModule) {
      if (serverApiModule == null) {
        throw new NullPointerException("serverApiModule");
      }
      this.serverApiModule = serverApiModule;
      return this;
    }

    public Builder userApiModule(UserApiModule userApiModule) {
      if (userApiModule == null) {
        throw new NullPointerException("userApiModule");
      }
      this.userApiModule = userApiModule;
      return this;
    }

    public Builder dBApiModule(DBApiModule dBApiModule) {
      if (dBApiModule == null) {
        throw new NullPointerException("dBApiModule");
      }
      this.dBApiModule = dBApiModule;
      return this;
    }

    public Builder okHttpClientModule(OkHttpClientModule okHttpClientModule) {
      if (okHttpClientModule == null) {
        throw new NullPointerException("okHttpClientModule");
      }
      this.okHttpClientModule = okHttpClientModule;
      return this;
    }

    public Builder daoSessionModule(DaoSessionModule daoSessionModule) {
      if (daoSessionModule == null) {
        throw new NullPointerException("daoSessionModule");
      }
      this.daoSessionModule = daoSessionModule;
      return this;
    }
  }
}
