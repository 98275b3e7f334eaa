/*
 * Builds MainPresenter for injection. get() constructs it with a MessagesProvider, then sets the
 * DataManager through BasePresenter_MembersInjector, because that field is set after construction
 * and not by the constructor. newInstance only calls the constructor, so the dataManager field
 * that attachView and the subscriptions read stays unset.
 */
package com.selmenia.onlinesadik.ui.main;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MessagesProvider> messagesProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_Factory(
      Provider<MessagesProvider> messagesProvider, Provider<DataManager> dataManagerProvider) {
    this.messagesProvider = messagesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter(messagesProvider.get());
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(
      Provider<MessagesProvider> messagesProvider, Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_Factory(messagesProvider, dataManagerProvider);
  }

  public static MainPresenter newInstance(MessagesProvider messagesProvider) {
    return new MainPresenter(messagesProvider);
  }
}
