/*
 * Sets the presenter field of a RatesFragment for Dagger, taking a value from the provider on each
 * injectMembers call.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatesFragment_MembersInjector implements MembersInjector<RatesFragment> {
  private final Provider<RatesPresenter> presenterProvider;

  public RatesFragment_MembersInjector(Provider<RatesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RatesFragment> create(Provider<RatesPresenter> presenterProvider) {
    return new RatesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RatesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RatesFragment instance, Object presenter) {
    // The value arrives as Object and is cast, so anything that is not a RatesPresenter fails with
    // ClassCastException.
    instance.presenter = (RatesPresenter) presenter;
  }
}
