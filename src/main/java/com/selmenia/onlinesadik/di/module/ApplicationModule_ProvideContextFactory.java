/*
 * Supplies ApplicationModule's Context to the Dagger graph. create wraps one module, get calls the
 * static provideContext, and that static method asks the module and rejects a null result through
 * Preconditions.checkNotNull.
 */
package com.selmenia.onlinesadik.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see ApplicationModule
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {

    private final ApplicationModule module;

    public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Unscoped: the module method runs on every call. It always returns the same Application.
     */
    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideContextFactory(module);
    }

    public static Context provideContext(ApplicationModule module) {
        // A null from the module fails here, when the Context is provided, with the quoted
        // message, instead of later where the Context is used.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
