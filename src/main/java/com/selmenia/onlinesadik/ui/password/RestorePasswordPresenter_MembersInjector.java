/*
 * Sets the DataManager field of an existing RestorePasswordPresenter by delegating to the base
 * presenter's injector, because that field belongs to BasePresenter.
 */
package com.selmenia.onlinesadik.ui.password;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorePasswordPresenter_MembersInjector implements MembersInjector<RestorePasswordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RestorePasswordPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RestorePasswordPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new RestorePasswordPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RestorePasswordPresenter instance) {
    // Asks the provider again on every injection rather than keeping an earlier instance.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
