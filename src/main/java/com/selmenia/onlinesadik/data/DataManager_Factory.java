/*
 * Builds DataManager instances for Dagger. The factory holds two providers, and each get() asks
 * both for a value and passes them to the DataManager constructor, creating a new instance on
 * every call. The static create wraps given providers in a new factory, while newInstance builds a
 * DataManager straight from ready values.
 */
package com.selmenia.onlinesadik.data;

import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public DataManager_Factory(
      Provider<ApiService> apiServiceProvider, Provider<Preferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DataManager get() {
    return new DataManager(apiServiceProvider.get(), preferencesProvider.get());
  }

  public static DataManager_Factory create(
      Provider<ApiService> apiServiceProvider, Provider<Preferences> preferencesProvider) {
    return new DataManager_Factory(apiServiceProvider, preferencesProvider);
  }

  public static DataManager newInstance(
      ApiService apiService, Preferences preferences) {
    return new DataManager(apiService, preferences);
  }
}
