/*
 * Builds FirstStepRegistrationPresenter instances: get() constructs one and sets its inherited
 * data manager from the provider, while create wraps a provider in a new factory.
 */
package com.selmenia.onlinesadik.ui.registration.steps.first;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstStepRegistrationPresenter_Factory implements Factory<FirstStepRegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FirstStepRegistrationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FirstStepRegistrationPresenter get() {
    FirstStepRegistrationPresenter instance = new FirstStepRegistrationPresenter();
    // The provider is asked on every get() call, so each presenter receives whatever the provider
    // returns at that moment.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static FirstStepRegistrationPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new FirstStepRegistrationPresenter_Factory(dataManagerProvider);
  }

  /**
   * Unlike get(), this skips the data-manager injection.
   */
  public static FirstStepRegistrationPresenter newInstance() {
    return new FirstStepRegistrationPresenter();
  }
}
