/*
 * Builds VersionsPresenter instances for injection. get creates a presenter with the no-argument
 * constructor and then sets its inherited data manager through the base presenter's injector. That
 * order matters: attachView reads dataManager to load versions, so it must be set before any view
 * attaches.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionsPresenter_Factory implements Factory<VersionsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public VersionsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VersionsPresenter get() {
    VersionsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static VersionsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new VersionsPresenter_Factory(dataManagerProvider);
  }

  public static VersionsPresenter newInstance() {
    return new VersionsPresenter();
  }
}
