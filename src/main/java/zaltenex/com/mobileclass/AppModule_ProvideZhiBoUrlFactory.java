/*
 * Dagger factory for the url.zhibo100yy string. Each get() calls provideZhiBoUrl() again, so it
 * reflects the current system property or the default. A null result throws NullPointerException.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideZhiBoUrlFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideZhiBoUrlFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideZhiBoUrlFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideZhiBoUrl()}.
     */
    public String provideZhiBoUrl() {
        String result = module.provideZhiBoUrl();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideZhiBoUrl();
    }
}
