/*
 * Sets the presenter field of a VersionsFragment from a provider. injectMembers takes a value from
 * the provider and hands it to injectPresenter. injectPresenter casts from Object, so an argument
 * that is not a VersionsPresenter throws ClassCastException.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionsFragment_MembersInjector implements MembersInjector<VersionsFragment> {
  private final Provider<VersionsPresenter> presenterProvider;

  public VersionsFragment_MembersInjector(Provider<VersionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VersionsFragment> create(
      Provider<VersionsPresenter> presenterProvider) {
    return new VersionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VersionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VersionsFragment instance, Object presenter) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.presenter = (VersionsPresenter) presenter;
  }
}
