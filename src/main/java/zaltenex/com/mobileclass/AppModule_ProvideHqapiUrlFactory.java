/*
 * Dagger factory for the url.hq100yy string. Each get() calls provideHqapiUrl() again, so it sees
 * the current system property or the default. A null result throws NullPointerException.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideHqapiUrlFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideHqapiUrlFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideHqapiUrlFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideHqapiUrl()}.
     */
    public String provideHqapiUrl() {
        String result = module.provideHqapiUrl();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideHqapiUrl();
    }
}
