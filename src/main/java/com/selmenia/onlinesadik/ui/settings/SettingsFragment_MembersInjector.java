/*
 * Sets the presenter field of an existing settings fragment to the value its provider returns on
 * each injectMembers call. The assignment is direct, which works only because SettingsFragment
 * declares that field without private access in this same package.
 */
package com.selmenia.onlinesadik.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsFragmentPresenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsFragmentPresenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SettingsFragment instance, SettingsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
