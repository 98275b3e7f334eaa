/*
 * Supplies RatesPresenter instances for dependency injection. get() builds one through newInstance
 * and then sets its inherited data manager from the provider, because the constructor takes none.
 * A presenter from newInstance alone has no data manager set yet.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatesPresenter_Factory implements Factory<RatesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RatesPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RatesPresenter get() {
    RatesPresenter instance = newInstance();
    // The provider is asked on every get() call.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static RatesPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RatesPresenter_Factory(dataManagerProvider);
  }

  public static RatesPresenter newInstance() {
    return new RatesPresenter();
  }
}
