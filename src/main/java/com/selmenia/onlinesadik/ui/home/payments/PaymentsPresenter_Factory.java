/*
 * Builds PaymentsPresenter instances for Dagger. get creates a presenter through its no-argument
 * constructor and then sets the data manager taken from the provider.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsPresenter_Factory implements Factory<PaymentsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentsPresenter get() {
    PaymentsPresenter instance = newInstance();
    // The data manager is set after construction because the constructor takes no arguments. A
    // presenter made by newInstance alone does not get it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static PaymentsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentsPresenter_Factory(dataManagerProvider);
  }

  public static PaymentsPresenter newInstance() {
    return new PaymentsPresenter();
  }
}
