package com.selmenia.onlinesadik.ui.news.pager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets NewsPagerFragment.presenter from a provider.
 */
public final class NewsPagerFragment_MembersInjector implements MembersInjector<NewsPagerFragment> {
  private final Provider<NewsPagerPresenter> presenterProvider;

  public NewsPagerFragment_MembersInjector(Provider<NewsPagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsPagerFragment> create(
      Provider<NewsPagerPresenter> presenterProvider) {
    return new NewsPagerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsPagerFragment instance) {
    // Asks the provider for a presenter on every call.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes an Object and casts it, so passing the wrong type throws ClassCastException.
   */
  public static void injectPresenter(NewsPagerFragment instance, Object presenter) {
    instance.presenter = (NewsPagerPresenter) presenter;
  }
}
