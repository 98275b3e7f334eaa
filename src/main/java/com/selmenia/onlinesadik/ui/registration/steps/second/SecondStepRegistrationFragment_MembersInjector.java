/*
 * Sets the presenter field of a SecondStepRegistrationFragment. injectMembers asks the provider
 * for a value on each call and passes it to injectMPresenter.
 */
package com.selmenia.onlinesadik.ui.registration.steps.second;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondStepRegistrationFragment_MembersInjector implements MembersInjector<SecondStepRegistrationFragment> {
  private final Provider<SecondStepRegistrationPresenter> mPresenterProvider;

  public SecondStepRegistrationFragment_MembersInjector(
      Provider<SecondStepRegistrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SecondStepRegistrationFragment> create(
      Provider<SecondStepRegistrationPresenter> mPresenterProvider) {
    return new SecondStepRegistrationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SecondStepRegistrationFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast on assignment, so anything other than a
   * SecondStepRegistrationPresenter throws ClassCastException.
   */
  public static void injectMPresenter(
      SecondStepRegistrationFragment instance,
      Object mPresenter) {
    instance.mPresenter = (SecondStepRegistrationPresenter) mPresenter;
  }
}
