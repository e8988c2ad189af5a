/*
 * Adapts AppModule's context method to Dagger's Factory, so the component can wrap it in a
 * provider and ask for the context through get().
 */
package zaltenex.com.mobileclass;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModule_ProvideContextFactory implements Factory {
    private final AppModule module;

    public AppModule_ProvideContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * The raw Factory is returned as Factory<Context>; get() only ever returns what provideContext
     * returns.
     */
    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProvideContextFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideContext()}.
     */
    public Context provideContext() {
        Context result = module.provideContext();
        // A null from the module fails here instead of being injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provideContext();
    }
}
