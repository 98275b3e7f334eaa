/*
 * Sets the presenter field of a PaymentsFragment for Dagger, taking a value from the provider each
 * time injectMembers runs.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsFragment_MembersInjector implements MembersInjector<PaymentsFragment> {
  private final Provider<PaymentsPresenter> presenterProvider;

  public PaymentsFragment_MembersInjector(Provider<PaymentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentsFragment> create(
      Provider<PaymentsPresenter> presenterProvider) {
    return new PaymentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentsFragment instance, Object presenter) {
    // The parameter is typed Object and cast here, so a value that is not a PaymentsPresenter
    // fails with ClassCastException.
    instance.presenter = (PaymentsPresenter) presenter;
  }
}
