/*
 * Sets the fragment's presenter field from a provider. injectMembers asks the provider for a
 * presenter on every call and passes it to injectPresenter.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQListFragment_MembersInjector implements MembersInjector<FAQListFragment> {
  private final Provider<FAQListMvpPresenter> presenterProvider;

  public FAQListFragment_MembersInjector(Provider<FAQListMvpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FAQListFragment> create(
      Provider<FAQListMvpPresenter> presenterProvider) {
    return new FAQListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FAQListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast here, so a value of the wrong type fails with
   * ClassCastException at injection.
   */
  public static void injectPresenter(FAQListFragment instance, Object presenter) {
    instance.presenter = (FAQListMvpPresenter) presenter;
  }
}
