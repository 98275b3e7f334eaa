/*
 * Sets LoginActivity's injected fields from three providers. dataManager belongs to BaseActivity
 * and is written through that class's injector; the login presenter and the messages provider
 * follow. Each injectMembers call asks every provider for a value, so the providers' scoping
 * decides whether instances are shared between activities. The static inject methods write fields
 * directly and can be called on their own.
 */
package com.selmenia.onlinesadik.ui.login;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<MessagesProvider> mMessagesProvider;

  public LoginActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<MessagesProvider> mMessagesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    this.mMessagesProvider = mMessagesProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<MessagesProvider> mMessagesProvider) {
    return new LoginActivity_MembersInjector(
        dataManagerProvider, mLoginPresenterProvider, mMessagesProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The base-class field is written first, before the fields declared on LoginActivity itself.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    injectMMessagesProvider(instance, mMessagesProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast, so a value of the wrong type fails with
   * ClassCastException.
   */
  public static void injectMLoginPresenter(LoginActivity instance, Object mLoginPresenter) {
    instance.mLoginPresenter = (LoginPresenter) mLoginPresenter;
  }

  public static void injectMMessagesProvider(
      LoginActivity instance, MessagesProvider mMessagesProvider) {
    instance.mMessagesProvider = mMessagesProvider;
  }
}
