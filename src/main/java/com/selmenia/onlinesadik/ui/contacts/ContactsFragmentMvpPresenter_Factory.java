/*
 * Builds the contacts presenter for Dagger. get() passes a freshly resolved MessagesProvider to
 * the constructor and then sets the inherited dataManager field, so each call resolves both
 * providers again. create and newInstance are static shortcuts for building the factory and the
 * bare presenter.
 */
package com.selmenia.onlinesadik.ui.contacts;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsFragmentMvpPresenter_Factory implements Factory<ContactsFragmentMvpPresenter> {
  private final Provider<MessagesProvider> messagesProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ContactsFragmentMvpPresenter_Factory(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider) {
    this.messagesProvider = messagesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ContactsFragmentMvpPresenter get() {
    // newInstance performs no field injection, so code that calls it directly must set dataManager
    // itself.
    ContactsFragmentMvpPresenter instance = newInstance(messagesProvider.get());
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ContactsFragmentMvpPresenter_Factory create(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ContactsFragmentMvpPresenter_Factory(messagesProvider, dataManagerProvider);
  }

  public static ContactsFragmentMvpPresenter newInstance(MessagesProvider messagesProvider) {
    return new ContactsFragmentMvpPresenter(messagesProvider);
  }
}
