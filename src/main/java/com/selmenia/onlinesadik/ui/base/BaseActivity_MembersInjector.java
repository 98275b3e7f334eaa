/*
 * Dagger members injector for BaseActivity. It holds a DataManager provider, and injectMembers
 * takes one instance from it and writes it into the activity's package-visible dataManager field
 * through injectDataManager, which can also be called directly with a ready value.
 */
package com.selmenia.onlinesadik.ui.base;

import com.selmenia.onlinesadik.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public BaseActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<DataManager> dataManagerProvider) {
    return new BaseActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(BaseActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
