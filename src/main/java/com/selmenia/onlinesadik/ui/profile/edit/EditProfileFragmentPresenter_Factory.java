/*
 * Builds the edit-profile presenter for Dagger. Each get call creates a new presenter and fills
 * its DataManager from the provider. newInstance only constructs a presenter and leaves the
 * DataManager unset.
 */
package com.selmenia.onlinesadik.ui.profile.edit;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileFragmentPresenter_Factory implements Factory<EditProfileFragmentPresenter> {
  /**
   * Asked once for every presenter built by get.
   */
  private final Provider<DataManager> dataManagerProvider;

  public EditProfileFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EditProfileFragmentPresenter get() {
    EditProfileFragmentPresenter instance = new EditProfileFragmentPresenter();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static EditProfileFragmentPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new EditProfileFragmentPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter without setting its DataManager.
   */
  public static EditProfileFragmentPresenter newInstance() {
    return new EditProfileFragmentPresenter();
  }
}
