package com.selmenia.onlinesadik.ui.news.pager;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NewsPagerPresenter and injects its data manager.
 */
public final class NewsPagerPresenter_Factory implements Factory<NewsPagerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewsPagerPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewsPagerPresenter get() {
    // Construction comes first and injection second, so dataManager is unset while the constructor
    // runs.
    NewsPagerPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewsPagerPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewsPagerPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter with no data manager; callers must inject it themselves.
   */
  public static NewsPagerPresenter newInstance() {
    return new NewsPagerPresenter();
  }
}
