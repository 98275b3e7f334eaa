package com.selmenia.onlinesadik.ui.news.pager;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the data manager field inherited from BasePresenter.
 */
public final class NewsPagerPresenter_MembersInjector implements MembersInjector<NewsPagerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewsPagerPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewsPagerPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new NewsPagerPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NewsPagerPresenter instance) {
    // Takes a fresh value from the provider on every call, replacing any data manager set before.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
