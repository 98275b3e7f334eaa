/*
 * Sets the data manager on a VotesPresenter created elsewhere, taking a value from the provider on
 * each injectMembers call; it performs the same injection that the factory's get applies to
 * instances it builds.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VotesPresenter_MembersInjector implements MembersInjector<VotesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public VotesPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<VotesPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new VotesPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(VotesPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
