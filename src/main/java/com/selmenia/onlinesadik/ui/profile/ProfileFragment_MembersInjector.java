/*
 * Fills the presenter field of a ProfileFragment with an instance taken from its provider on each
 * injectMembers call.
 */
package com.selmenia.onlinesadik.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileFragmentPresenter> presenterProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfileFragmentPresenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The parameter is typed Object and then cast, so passing anything other than a
   * ProfileFragmentPresenter throws ClassCastException.
   */
  public static void injectPresenter(ProfileFragment instance, Object presenter) {
    instance.presenter = (ProfileFragmentPresenter) presenter;
  }
}
