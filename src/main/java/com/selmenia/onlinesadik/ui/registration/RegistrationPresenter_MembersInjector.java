/*
 * Injects the only field RegistrationPresenter needs, its inherited data manager, into an existing
 * instance. It asks the provider for a value on each injectMembers call, and create is a static
 * shortcut for the constructor.
 */
package com.selmenia.onlinesadik.ui.registration;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPresenter_MembersInjector
    implements MembersInjector<RegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RegistrationPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RegistrationPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new RegistrationPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
