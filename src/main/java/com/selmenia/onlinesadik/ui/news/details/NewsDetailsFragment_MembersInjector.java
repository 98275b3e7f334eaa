/*
 * Dagger members injector that assigns NewsDetailsFragment.presenter. Each injectMembers call
 * takes a presenter from the provider, so the provider's scope decides whether instances are
 * shared.
 */
package com.selmenia.onlinesadik.ui.news.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailsFragment_MembersInjector implements MembersInjector<NewsDetailsFragment> {
  private final Provider<NewsDetailsPresenter> presenterProvider;

  public NewsDetailsFragment_MembersInjector(Provider<NewsDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsDetailsFragment> create(
      Provider<NewsDetailsPresenter> presenterProvider) {
    return new NewsDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts, so anything other than a NewsDetailsPresenter fails here with
   * ClassCastException.
   */
  public static void injectPresenter(NewsDetailsFragment instance, Object presenter) {
    instance.presenter = (NewsDetailsPresenter) presenter;
  }
}
