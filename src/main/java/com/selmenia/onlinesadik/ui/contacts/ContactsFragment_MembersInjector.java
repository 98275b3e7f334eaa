/*
 * Fills ContactsFragment's presenter field, taking an instance from the provider on each
 * injectMembers call.
 */
package com.selmenia.onlinesadik.ui.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ContactsFragmentMvpPresenter> presenterProvider;

  public ContactsFragment_MembersInjector(Provider<ContactsFragmentMvpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<ContactsFragmentMvpPresenter> presenterProvider) {
    return new ContactsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContactsFragment instance, Object presenter) {
    // The parameter is typed Object and cast here, so passing anything other than a
    // ContactsFragmentMvpPresenter throws ClassCastException.
    instance.presenter = (ContactsFragmentMvpPresenter) presenter;
  }
}
