/*
 * Dagger factory for the url.apiedu24ol string. Each get() calls AppModule.provideApiZaltenexUrl()
 * again, with no caching, and throws NullPointerException on a null result because the binding is
 * not @Nullable.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideApiZaltenexUrlFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideApiZaltenexUrlFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideApiZaltenexUrlFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideApiZaltenexUrl()}.
     */
    public String provideApiZaltenexUrl() {
        String result = module.provideApiZaltenexUrl();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideApiZaltenexUrl();
    }
}
