/*
 * Dagger factory for the RestAdapter.Log binding. Each get() calls provideRetrofitLog(), which
 * builds a new RetrofitLog, so this factory alone hands out a fresh object every time. A null
 * result throws NullPointerException.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

import retrofit.RestAdapter;

public final class AppModule_ProvideRetrofitLogFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideRetrofitLogFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<RestAdapter.Log> create(AppModule module) {
        return new AppModule_ProvideRetrofitLogFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideRetrofitLog()}.
     */
    public RestAdapter.Log provideRetrofitLog() {
        RestAdapter.Log result = module.provideRetrofitLog();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideRetrofitLog();
    }
}
