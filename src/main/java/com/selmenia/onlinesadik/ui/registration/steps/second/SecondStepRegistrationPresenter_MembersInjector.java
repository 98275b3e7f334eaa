/*
 * Sets the inherited data manager of an already constructed SecondStepRegistrationPresenter by
 * delegating to the base presenter's injector. create wraps a provider in a new injector.
 */
package com.selmenia.onlinesadik.ui.registration.steps.second;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondStepRegistrationPresenter_MembersInjector implements MembersInjector<SecondStepRegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SecondStepRegistrationPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SecondStepRegistrationPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SecondStepRegistrationPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SecondStepRegistrationPresenter instance) {
    // The provider is consulted on each call, and no other field is set.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
