/*
 * Sets dataManager on a presenter that already exists, taking a value from the provider on each
 * injectMembers call. It uses the same BasePresenter helper as the factory, so both paths fill the
 * same field.
 */
package com.selmenia.onlinesadik.ui.registration.steps.third;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdStepRegistrationPresenter_MembersInjector implements MembersInjector<ThirdStepRegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ThirdStepRegistrationPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ThirdStepRegistrationPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ThirdStepRegistrationPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ThirdStepRegistrationPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
