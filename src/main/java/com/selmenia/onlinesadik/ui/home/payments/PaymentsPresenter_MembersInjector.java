/*
 * Injects a data manager into an existing PaymentsPresenter by passing a provider's value to
 * BasePresenter_MembersInjector.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsPresenter_MembersInjector implements MembersInjector<PaymentsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentsPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentsPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new PaymentsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentsPresenter instance) {
    // Takes a value from the provider on every call, so each injection asks the provider again.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
