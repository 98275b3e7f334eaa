/*
 * Creates FinishStepRegistrationPresenter for Dagger. get builds one with the no-argument
 * constructor, then sets its BasePresenter DataManager from the provider.
 */
package com.selmenia.onlinesadik.ui.registration.steps.finish;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinishStepRegistrationPresenter_Factory implements Factory<FinishStepRegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FinishStepRegistrationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FinishStepRegistrationPresenter get() {
    // The constructor runs before the DataManager is set, so the presenter cannot use it during
    // construction.
    FinishStepRegistrationPresenter instance = newInstance();
    // The provider is asked on each get, and each get returns a separate presenter.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static FinishStepRegistrationPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new FinishStepRegistrationPresenter_Factory(dataManagerProvider);
  }

  public static FinishStepRegistrationPresenter newInstance() {
    return new FinishStepRegistrationPresenter();
  }
}
