/*
 * Sets only the inherited dataManager field on a presenter that already exists, taking a new value
 * from the provider on each injectMembers call. MessagesProvider is left alone because the
 * constructor already received it.
 */
package com.selmenia.onlinesadik.ui.contacts;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragmentMvpPresenter_MembersInjector implements MembersInjector<ContactsFragmentMvpPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ContactsFragmentMvpPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ContactsFragmentMvpPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ContactsFragmentMvpPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ContactsFragmentMvpPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
