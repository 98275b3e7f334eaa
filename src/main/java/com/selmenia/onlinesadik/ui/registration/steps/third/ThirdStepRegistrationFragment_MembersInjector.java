/*
 * Dagger members injector for the fragment: each injectMembers call takes a presenter from the
 * provider and stores it in the fragment's package-private mPresenter field.
 */
package com.selmenia.onlinesadik.ui.registration.steps.third;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdStepRegistrationFragment_MembersInjector implements MembersInjector<ThirdStepRegistrationFragment> {
  private final Provider<ThirdStepRegistrationPresenter> mPresenterProvider;

  public ThirdStepRegistrationFragment_MembersInjector(
      Provider<ThirdStepRegistrationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThirdStepRegistrationFragment> create(
      Provider<ThirdStepRegistrationPresenter> mPresenterProvider) {
    return new ThirdStepRegistrationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThirdStepRegistrationFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so any argument that is not a
   * ThirdStepRegistrationPresenter throws ClassCastException here.
   */
  public static void injectMPresenter(ThirdStepRegistrationFragment instance,
      Object mPresenter) {
    instance.mPresenter = (ThirdStepRegistrationPresenter) mPresenter;
  }
}
