/*
 * Dagger members injector that fills NewsListFragment.presenter from a provider. injectMembers
 * takes one value from the provider on each call and assigns it through the static
 * injectPresenter.
 */
package com.selmenia.onlinesadik.ui.news.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  private final Provider<NewsListPresenter> presenterProvider;

  public NewsListFragment_MembersInjector(Provider<NewsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsListFragment> create(
      Provider<NewsListPresenter> presenterProvider) {
    return new NewsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NewsListFragment instance, NewsListPresenter presenter) {
    // Direct assignment, so the fragment's presenter field must stay non-private.
    instance.presenter = presenter;
  }
}
