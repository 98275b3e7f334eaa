/*
 * Sets a FinishStepRegistrationFragment's mPresenter from a Provider when the fragment's members
 * are injected.
 */
package com.selmenia.onlinesadik.ui.registration.steps.finish;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FinishStepRegistrationFragment_MembersInjector implements MembersInjector<FinishStepRegistrationFragment> {
  private final Provider<FinishStepRegistrationPresenter> mPresenterProvider;

  public FinishStepRegistrationFragment_MembersInjector(
      Provider<FinishStepRegistrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FinishStepRegistrationFragment> create(
      Provider<FinishStepRegistrationPresenter> mPresenterProvider) {
    return new FinishStepRegistrationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FinishStepRegistrationFragment instance) {
    // Asks the provider on every injection. Whether that gives a new or a shared presenter is up
    // to the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The value is typed as Object and cast, so an argument of any other type throws
  // ClassCastException here.
  public static void injectMPresenter(FinishStepRegistrationFragment instance, Object mPresenter) {
    instance.mPresenter = (FinishStepRegistrationPresenter) mPresenter;
  }
}
