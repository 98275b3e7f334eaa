/*
 * Dagger factory for NewsListPresenter. get builds a new presenter from the MessagesProvider and
 * then sets the inherited dataManager field through BasePresenter_MembersInjector. Each call to
 * get creates a separate instance.
 */
package com.selmenia.onlinesadik.ui.news.list;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  private final Provider<MessagesProvider> messagesProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NewsListPresenter_Factory(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider) {
    this.messagesProvider = messagesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewsListPresenter get() {
    NewsListPresenter instance = newInstance(messagesProvider.get());
    // dataManager is set only after the constructor returns, so the constructor cannot use it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewsListPresenter_Factory create(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider) {
    return new NewsListPresenter_Factory(messagesProvider, dataManagerProvider);
  }

  public static NewsListPresenter newInstance(MessagesProvider messagesProvider) {
    return new NewsListPresenter(messagesProvider);
  }
}
