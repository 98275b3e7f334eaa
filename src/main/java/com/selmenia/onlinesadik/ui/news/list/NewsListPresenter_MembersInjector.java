/*
 * Dagger members injector for NewsListPresenter that sets only the inherited dataManager field.
 * MessagesProvider is passed through the constructor, so it does not appear here. injectMembers
 * takes one value from the provider on each call.
 */
package com.selmenia.onlinesadik.ui.news.list;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListPresenter_MembersInjector implements MembersInjector<NewsListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewsListPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewsListPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new NewsListPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NewsListPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
