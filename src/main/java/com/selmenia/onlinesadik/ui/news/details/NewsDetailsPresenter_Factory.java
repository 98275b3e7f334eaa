/*
 * Builds NewsDetailsPresenter for Dagger. The message provider goes in through the constructor.
 * The data manager is then set on the base presenter's field through BasePresenter's members
 * injector. Each get call reads both providers and returns a new presenter.
 */
package com.selmenia.onlinesadik.ui.news.details;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailsPresenter_Factory implements Factory<NewsDetailsPresenter> {
  private final Provider<MessagesProvider> messagesProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NewsDetailsPresenter_Factory(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider) {
    this.messagesProvider = messagesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Construction comes before injection, so the constructor cannot use the data manager.
   */
  @Override
  public NewsDetailsPresenter get() {
    NewsDetailsPresenter instance = newInstance(messagesProvider.get());
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewsDetailsPresenter_Factory create(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider) {
    return new NewsDetailsPresenter_Factory(messagesProvider, dataManagerProvider);
  }

  /**
   * Builds a presenter without member injection, so its data manager stays unset until it is
   * injected.
   */
  public static NewsDetailsPresenter newInstance(MessagesProvider messagesProvider) {
    return new NewsDetailsPresenter(messagesProvider);
  }
}
