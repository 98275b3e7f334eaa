/*
 * Sets the DataManager of an existing ProfileFragmentPresenter by delegating to
 * BasePresenter_MembersInjector. It handles only that inherited field, because MessagesProvider
 * arrives through the constructor.
 */
package com.selmenia.onlinesadik.ui.profile;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentPresenter_MembersInjector implements MembersInjector<ProfileFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProfileFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProfileFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ProfileFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentPresenter instance) {
    // The provider is asked again on each injection.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
