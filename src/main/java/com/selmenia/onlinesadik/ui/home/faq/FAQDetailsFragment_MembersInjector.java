/*
 * Dagger members injector that fills FAQDetailsFragment's presenter field, asking the provider for
 * a value on each injectMembers call.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQDetailsFragment_MembersInjector implements MembersInjector<FAQDetailsFragment> {
  private final Provider<FAQDetailsMvpPresenter> presenterProvider;

  public FAQDetailsFragment_MembersInjector(Provider<FAQDetailsMvpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FAQDetailsFragment> create(
      Provider<FAQDetailsMvpPresenter> presenterProvider) {
    return new FAQDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FAQDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts, so a value of another type fails here with a ClassCastException.
   */
  public static void injectPresenter(FAQDetailsFragment instance, Object presenter) {
    instance.presenter = (FAQDetailsMvpPresenter) presenter;
  }
}
