/*
 * Fills the DataManager of a presenter that already exists, using the base presenter's injector.
 * Each injectMembers call takes a fresh value from the provider.
 */
package com.selmenia.onlinesadik.ui.profile.edit;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the factory, this injector never constructs a presenter; it only fills one that is passed
 * in.
 */
public final class EditProfileFragmentPresenter_MembersInjector implements MembersInjector<EditProfileFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public EditProfileFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<EditProfileFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new EditProfileFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(EditProfileFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
