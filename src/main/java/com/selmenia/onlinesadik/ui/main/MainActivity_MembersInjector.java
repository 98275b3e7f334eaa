/*
 * Fills MainActivity's injected fields. The constructor keeps one Provider per dependency, and
 * injectMembers takes a value from each provider and assigns it. The DataManager goes through
 * BaseActivity_MembersInjector because that field belongs to the base class. Presenter,
 * preferences and gson are then written directly to the activity's package-visible fields. Whether
 * instances are shared depends on each provider, since get() is called anew for every injection.
 */
package com.selmenia.onlinesadik.ui.main;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public MainActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new MainActivity_MembersInjector(
        dataManagerProvider, presenterProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base-class field is set first, then the fields declared on MainActivity.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectPresenter(MainActivity instance, Object presenter) {
    instance.presenter = (MainPresenter) presenter;
  }

  public static void injectPreferences(MainActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGson(MainActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
