/*
 * Sets the data manager on an existing NewsDetailsPresenter by delegating to BasePresenter's
 * members injector. It reads the provider again on each injectMembers call.
 */
package com.selmenia.onlinesadik.ui.news.details;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailsPresenter_MembersInjector implements MembersInjector<NewsDetailsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewsDetailsPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewsDetailsPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new NewsDetailsPresenter_MembersInjector(dataManagerProvider);
  }

  /**
   * Only the base class field is set, because the presenter declares no injected fields of its
   * own.
   */
  @Override
  public void injectMembers(NewsDetailsPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
