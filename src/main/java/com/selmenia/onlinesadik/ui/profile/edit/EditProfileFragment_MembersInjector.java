/*
 * Sets the presenter of an existing edit-profile fragment with an instance taken from the
 * provider. It writes the fragment's package-private field directly, which is why this class is in
 * the fragment's package.
 */
package com.selmenia.onlinesadik.ui.profile.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<EditProfileFragmentPresenter> presenterProvider;

  public EditProfileFragment_MembersInjector(
      Provider<EditProfileFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<EditProfileFragmentPresenter> presenterProvider) {
    return new EditProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter arrives as an Object and is cast, so passing any other type throws
   * ClassCastException.
   */
  public static void injectPresenter(EditProfileFragment instance,
      Object presenter) {
    instance.presenter = (EditProfileFragmentPresenter) presenter;
  }
}
