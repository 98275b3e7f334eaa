/*
 * Fills the injected fields of a RegistrationActivity from three providers. injectMembers sets the
 * base activity's data manager first, then the presenter, then the messages provider, calling get
 * once on each provider per call. The static inject methods each assign one field directly. They
 * can do so because both target fields have package access.
 */
package com.selmenia.onlinesadik.ui.registration;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector
    implements MembersInjector<RegistrationActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks for the value at that
   * moment. Whether the value is a new object depends on the provider's scope.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RegistrationPresenter> mRegistrationPresenterProvider;

  private final Provider<MessagesProvider> mMessagesProvider;

  public RegistrationActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<RegistrationPresenter> mRegistrationPresenterProvider,
      Provider<MessagesProvider> mMessagesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mRegistrationPresenterProvider = mRegistrationPresenterProvider;
    this.mMessagesProvider = mMessagesProvider;
  }

  /**
   * Equivalent to the constructor, taking the providers in the same order: data manager, then
   * presenter, then messages provider.
   */
  public static MembersInjector<RegistrationActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<RegistrationPresenter> mRegistrationPresenterProvider,
      Provider<MessagesProvider> mMessagesProvider) {
    return new RegistrationActivity_MembersInjector(
        dataManagerProvider, mRegistrationPresenterProvider, mMessagesProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // The inherited field is filled through the base activity's injector, before the fields this
    // class declares.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    injectMRegistrationPresenter(instance, mRegistrationPresenterProvider.get());
    injectMMessagesProvider(instance, mMessagesProvider.get());
  }

  public static void injectMRegistrationPresenter(RegistrationActivity instance,
      RegistrationPresenter mRegistrationPresenter) {
    instance.mRegistrationPresenter = mRegistrationPresenter;
  }

  public static void injectMMessagesProvider(RegistrationActivity instance,
      MessagesProvider mMessagesProvider) {
    instance.mMessagesProvider = mMessagesProvider;
  }
}
