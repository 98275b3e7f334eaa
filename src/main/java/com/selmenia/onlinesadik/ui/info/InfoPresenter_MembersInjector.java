/*
 * Fills the dataManager field of an InfoPresenter that already exists. Each injectMembers call
 * takes a new value from the provider and hands the write to the BasePresenter injector, since the
 * field belongs to the base class.
 */
package com.selmenia.onlinesadik.ui.info;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoPresenter_MembersInjector implements MembersInjector<InfoPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public InfoPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<InfoPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new InfoPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(InfoPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
