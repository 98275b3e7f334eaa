/*
 * Dagger factory for CreativityPresenter. get builds a presenter with the no-argument constructor
 * and then injects a DataManager from the provider, so each call returns a separate instance with
 * its data source set. newInstance alone skips that injection.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreativityPresenter_Factory implements Factory<CreativityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CreativityPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CreativityPresenter get() {
    CreativityPresenter instance = newInstance();
    // Injection happens after construction, so the presenter must not use dataManager in its
    // constructor.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static CreativityPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CreativityPresenter_Factory(dataManagerProvider);
  }

  public static CreativityPresenter newInstance() {
    return new CreativityPresenter();
  }
}
