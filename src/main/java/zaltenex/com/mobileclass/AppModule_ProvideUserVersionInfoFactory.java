/*
 * Dagger factory for app.userVersionInfo. get() returns, through provideUserVersionInfo(), the
 * string passed to the AppModule constructor. If that string is null, each get() throws
 * NullPointerException because the binding is not @Nullable.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideUserVersionInfoFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideUserVersionInfoFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideUserVersionInfoFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideUserVersionInfo()}.
     */
    public String provideUserVersionInfo() {
        String result = module.provideUserVersionInfo();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideUserVersionInfo();
    }
}
