/*
 * Builds SplashPresenter instances for the injection graph from a DataManager provider. Each get()
 * call makes a new presenter and sets its base DataManager; newInstance alone leaves that field
 * unset.
 */
package com.selmenia.onlinesadik.ui.splash;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance = newInstance();
    // The DataManager is set after construction because the presenter's constructor takes no
    // arguments and the field belongs to BasePresenter.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_Factory(dataManagerProvider);
  }

  public static SplashPresenter newInstance() {
    return new SplashPresenter();
  }
}
