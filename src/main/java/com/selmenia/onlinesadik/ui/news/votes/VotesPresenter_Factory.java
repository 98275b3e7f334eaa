/*
 * Builds VotesPresenter instances: get creates one with the no-argument constructor and then sets
 * its inherited data manager from the provider. An instance from newInstance alone has no data
 * manager until that injection runs.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VotesPresenter_Factory implements Factory<VotesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public VotesPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VotesPresenter get() {
    VotesPresenter instance = newInstance();
    // Without this step, attachView would call getNewsById on a missing data manager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static VotesPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new VotesPresenter_Factory(dataManagerProvider);
  }

  public static VotesPresenter newInstance() {
    return new VotesPresenter();
  }
}
