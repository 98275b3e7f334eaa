package com.selmenia.onlinesadik.ui.home;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the data manager field inherited from BasePresenter; the presenter declares no
 * injected fields of its own.
 */
public final class HomeFragmentPresenter_MembersInjector implements MembersInjector<HomeFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomeFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HomeFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new HomeFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragmentPresenter instance) {
    // Each call takes a new value from the provider, so the provider's scope decides whether
    // presenters share a data manager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
