/*
 * Sets the inherited data manager of an already constructed FirstStepRegistrationPresenter by
 * delegating to the base presenter's injector. create wraps a provider in a new injector.
 */
package com.selmenia.onlinesadik.ui.registration.steps.first;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstStepRegistrationPresenter_MembersInjector implements MembersInjector<FirstStepRegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FirstStepRegistrationPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FirstStepRegistrationPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new FirstStepRegistrationPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FirstStepRegistrationPresenter instance) {
    // Only the inherited data manager is set, because the presenter declares no injected fields of
    // its own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
