/*
 * Dagger factory for MessagesProvider: get pulls a DataManager and a Gson from their providers on
 * each call and passes them to the package-private constructor through newInstance; create only
 * stores the two providers.
 */
package com.selmenia.onlinesadik.data.remote;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesProvider_Factory implements Factory<MessagesProvider> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<Gson> gsonProvider;

    public MessagesProvider_Factory(Provider<DataManager> dataManagerProvider,
                                    Provider<Gson> gsonProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public MessagesProvider get() {
        return newInstance(dataManagerProvider.get(), gsonProvider.get());
    }

    public static MessagesProvider_Factory create(
            Provider<DataManager> dataManagerProvider, Provider<Gson> gsonProvider) {
        return new MessagesProvider_Factory(dataManagerProvider, gsonProvider);
    }

    public static MessagesProvider newInstance(DataManager dataManager, Gson gson) {
        return new MessagesProvider(dataManager, gson);
    }
}
