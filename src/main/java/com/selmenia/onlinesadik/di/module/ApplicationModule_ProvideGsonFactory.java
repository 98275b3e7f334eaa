package com.selmenia.onlinesadik.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see ApplicationModule
 */
public final class ApplicationModule_ProvideGsonFactory implements Factory<Gson> {

    private final ApplicationModule module;

    public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Builds a new Gson on every call. DaggerApplicationComponent wraps this factory in
     * DoubleCheck, so the graph holds a single instance.
     */
    @Override
    public Gson get() {
        return provideGson(module);
    }

    public static ApplicationModule_ProvideGsonFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideGsonFactory(module);
    }

    public static Gson provideGson(ApplicationModule module) {
        return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
