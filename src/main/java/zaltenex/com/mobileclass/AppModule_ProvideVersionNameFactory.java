/*
 * Dagger factory for app.versionName. get() returns, through provideVersionName(), the version
 * name the AppModule was built with. A null version name makes each get() throw
 * NullPointerException, since the binding is not @Nullable.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideVersionNameFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideVersionNameFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideVersionNameFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideVersionName()}.
     */
    public String provideVersionName() {
        String result = module.provideVersionName();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideVersionName();
    }
}
