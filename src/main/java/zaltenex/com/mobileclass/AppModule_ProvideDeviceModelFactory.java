/*
 * Dagger factory for app.deviceModel. get() returns, through provideDeviceModel(), the model
 * string the AppModule was built with. A null model makes each get() throw NullPointerException,
 * because the binding is not @Nullable.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideDeviceModelFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideDeviceModelFactory(AppModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideDeviceModelFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideDeviceModel()}.
     */
    public String provideDeviceModel() {
        String result = module.provideDeviceModel();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideDeviceModel();
    }
}
