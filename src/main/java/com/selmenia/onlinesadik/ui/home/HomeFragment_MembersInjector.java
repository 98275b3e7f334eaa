package com.selmenia.onlinesadik.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider on each injection.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFragmentPresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentPresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything other than a HomeFragmentPresenter throws
   * ClassCastException.
   */
  public static void injectPresenter(HomeFragment instance, Object presenter) {
    instance.presenter = (HomeFragmentPresenter) presenter;
  }
}
