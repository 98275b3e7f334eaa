/*
 * Sets the DataManager field that BasePresenter declares on an existing MainPresenter.
 * injectMembers takes a value from the provider on each call. The constructor's MessagesProvider
 * is supplied by MainPresenter_Factory, not here.
 */
package com.selmenia.onlinesadik.ui.main;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
