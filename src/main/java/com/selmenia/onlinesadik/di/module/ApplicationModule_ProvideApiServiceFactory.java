/*
 * Adapts ApplicationModule.provideApiService to Dagger's Factory interface. The class holds the
 * module and the providers for Preferences and Gson. Each get() pulls one value from each provider
 * and hands them to the module through the static provideApiService.
 */
package com.selmenia.onlinesadik.di.module;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see ApplicationModule
 */
public final class ApplicationModule_ProvideApiServiceFactory implements Factory<ApiService> {

    private final ApplicationModule module;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<Gson> gsonProvider;

    public ApplicationModule_ProvideApiServiceFactory(ApplicationModule module,
            Provider<Preferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ApiService get() {
        // No instance is cached here, so every call queries both providers and the module again.
        return provideApiService(module, preferencesProvider.get(), gsonProvider.get());
    }

    public static ApplicationModule_ProvideApiServiceFactory create(ApplicationModule module,
            Provider<Preferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new ApplicationModule_ProvideApiServiceFactory(module, preferencesProvider, gsonProvider);
    }

    public static ApiService provideApiService(ApplicationModule module, Preferences preferences,
            Gson gson) {
        // The provider method is not marked nullable, so a null result from the module raises
        // NullPointerException with this message rather than being injected.
        return Preconditions.checkNotNull(module.provideApiService(preferences, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
