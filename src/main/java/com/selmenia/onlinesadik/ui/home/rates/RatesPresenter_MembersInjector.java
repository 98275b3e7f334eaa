/*
 * Sets the inherited data manager on an already built RatesPresenter. It asks the provider on each
 * injectMembers call and hands the assignment to the base presenter injector, the same step the
 * factory takes after construction.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatesPresenter_MembersInjector implements MembersInjector<RatesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RatesPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RatesPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new RatesPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RatesPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
