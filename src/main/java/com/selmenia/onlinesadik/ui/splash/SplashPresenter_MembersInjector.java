/*
 * Sets the DataManager field that SplashPresenter inherits from BasePresenter on an existing
 * instance. A new value is pulled from the provider on each injectMembers call, and no other field
 * is touched.
 */
package com.selmenia.onlinesadik.ui.splash;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
