/*
 * Dagger factory for the presenter: each get call builds a new instance and sets its dataManager
 * from the provider through the BasePresenter injector helper.
 */
package com.selmenia.onlinesadik.ui.registration.steps.third;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdStepRegistrationPresenter_Factory implements Factory<ThirdStepRegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ThirdStepRegistrationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ThirdStepRegistrationPresenter get() {
    ThirdStepRegistrationPresenter instance = new ThirdStepRegistrationPresenter();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ThirdStepRegistrationPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new ThirdStepRegistrationPresenter_Factory(dataManagerProvider);
  }

  /**
   * Skips the dataManager injection, so a presenter made here has no data source until one is
   * assigned.
   */
  public static ThirdStepRegistrationPresenter newInstance() {
    return new ThirdStepRegistrationPresenter();
  }
}
