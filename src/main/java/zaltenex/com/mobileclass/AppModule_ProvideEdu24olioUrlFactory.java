/*
 * Dagger factory for the url.edu24olio string. Each get() calls provideEdu24olioUrl(), which reads
 * the system property again or falls back to its default. A null result throws
 * NullPointerException.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideEdu24olioUrlFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideEdu24olioUrlFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideEdu24olioUrlFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideEdu24olioUrl()}.
     */
    public String provideEdu24olioUrl() {
        String result = module.provideEdu24olioUrl();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideEdu24olioUrl();
    }
}
