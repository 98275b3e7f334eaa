/*
 * Fills the data manager field of an existing VersionsPresenter by delegating to the base
 * presenter's injector. Unlike the factory, it creates no presenter. Each injectMembers call takes
 * one value from the provider and passes it on.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionsPresenter_MembersInjector implements MembersInjector<VersionsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public VersionsPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<VersionsPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new VersionsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(VersionsPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
