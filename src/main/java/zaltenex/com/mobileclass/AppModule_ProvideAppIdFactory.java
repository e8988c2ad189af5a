/*
 * Dagger factory for the app.appId string. get() calls AppModule.provideAppId() and returns the
 * fixed id, throwing NullPointerException on a null result because the binding is not @Nullable.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideAppIdFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideAppIdFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideAppIdFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideAppId()}.
     */
    public String provideAppId() {
        String result = module.provideAppId();
        // This check runs on every get(), since the factory keeps no copy of the value.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideAppId();
    }
}
