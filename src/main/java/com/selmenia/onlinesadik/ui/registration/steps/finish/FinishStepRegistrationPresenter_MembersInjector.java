/*
 * Sets the DataManager on a FinishStepRegistrationPresenter that already exists. It calls the same
 * BasePresenter injector as the factory, so both paths fill the same field.
 */
package com.selmenia.onlinesadik.ui.registration.steps.finish;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinishStepRegistrationPresenter_MembersInjector implements MembersInjector<FinishStepRegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FinishStepRegistrationPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FinishStepRegistrationPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new FinishStepRegistrationPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FinishStepRegistrationPresenter instance) {
    // Asks the provider again on every injection and keeps no value of its own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
