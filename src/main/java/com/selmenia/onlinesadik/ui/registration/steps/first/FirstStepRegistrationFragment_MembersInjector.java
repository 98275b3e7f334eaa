/*
 * Sets the fragment's mPresenter field. injectMembers takes a value from the provider on each call
 * and passes it to injectMPresenter, which stores it directly in the package-visible field.
 */
package com.selmenia.onlinesadik.ui.registration.steps.first;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstStepRegistrationFragment_MembersInjector implements MembersInjector<FirstStepRegistrationFragment> {
  private final Provider<FirstStepRegistrationPresenter> mPresenterProvider;

  public FirstStepRegistrationFragment_MembersInjector(
      Provider<FirstStepRegistrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirstStepRegistrationFragment> create(
      Provider<FirstStepRegistrationPresenter> mPresenterProvider) {
    return new FirstStepRegistrationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FirstStepRegistrationFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The value arrives as Object and is cast, so anything other than a
   * FirstStepRegistrationPresenter fails here with ClassCastException.
   */
  public static void injectMPresenter(FirstStepRegistrationFragment instance,
      Object mPresenter) {
    instance.mPresenter = (FirstStepRegistrationPresenter) mPresenter;
  }
}
