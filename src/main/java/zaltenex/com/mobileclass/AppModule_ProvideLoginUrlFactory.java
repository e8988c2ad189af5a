/*
 * Dagger factory for the url.login string. Each get() calls provideLoginUrl(), which rereads the
 * system property or returns its default. A null result throws NullPointerException.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideLoginUrlFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideLoginUrlFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideLoginUrlFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideLoginUrl()}.
     */
    public String provideLoginUrl() {
        String result = module.provideLoginUrl();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideLoginUrl();
    }
}
