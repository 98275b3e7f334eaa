/*
 * Fills the inherited DataManager field of an already constructed settings presenter by delegating
 * to the base presenter's injector. The provider is queried on each injectMembers call, so whether
 * instances share one DataManager depends on how that provider is scoped.
 */
package com.selmenia.onlinesadik.ui.settings;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragmentPresenter_MembersInjector
    implements MembersInjector<SettingsFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingsFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SettingsFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SettingsFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
