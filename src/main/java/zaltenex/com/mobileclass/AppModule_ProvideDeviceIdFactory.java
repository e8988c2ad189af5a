/*
 * Dagger factory for app.deviceId. get() returns, through provideDeviceId(), the device id the
 * AppModule was built with. A module built with a null id makes get() throw NullPointerException.
 */
package zaltenex.com.mobileclass;

import dagger.internal.Factory;

public final class AppModule_ProvideDeviceIdFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideDeviceIdFactory(AppModule module) {
        // The assert only checks when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(AppModule module) {
        return new AppModule_ProvideDeviceIdFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideDeviceId()}.
     */
    public String provideDeviceId() {
        String result = module.provideDeviceId();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideDeviceId();
    }
}
