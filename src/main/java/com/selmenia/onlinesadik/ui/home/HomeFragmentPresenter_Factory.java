package com.selmenia.onlinesadik.ui.home;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter and then sets its data manager through the base class, so the constructor
 * must not use the data manager.
 */
public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomeFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    HomeFragmentPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static HomeFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new HomeFragmentPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter without its data manager; get() is the path that fills it.
   */
  public static HomeFragmentPresenter newInstance() {
    return new HomeFragmentPresenter();
  }
}
