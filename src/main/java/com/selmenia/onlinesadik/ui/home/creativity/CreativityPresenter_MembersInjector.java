/*
 * Sets the DataManager of an already built CreativityPresenter. A value is taken from the provider
 * on every injectMembers call, and the field write is delegated to BasePresenter's injector
 * because the field belongs to the base class.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreativityPresenter_MembersInjector implements MembersInjector<CreativityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CreativityPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CreativityPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new CreativityPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CreativityPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
