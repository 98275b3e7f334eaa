/*
 * Builds SecondStepRegistrationPresenter instances: get() constructs one and sets its inherited
 * data manager from the provider, while create wraps a provider in a new factory.
 */
package com.selmenia.onlinesadik.ui.registration.steps.second;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondStepRegistrationPresenter_Factory implements Factory<SecondStepRegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SecondStepRegistrationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SecondStepRegistrationPresenter get() {
    SecondStepRegistrationPresenter instance = new SecondStepRegistrationPresenter();
    // The data manager is taken from the provider anew on each get() call.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SecondStepRegistrationPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new SecondStepRegistrationPresenter_Factory(dataManagerProvider);
  }

  /**
   * Unlike get(), newInstance leaves the data manager uninjected.
   */
  public static SecondStepRegistrationPresenter newInstance() {
    return new SecondStepRegistrationPresenter();
  }
}
