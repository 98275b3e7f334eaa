/*
 * Dagger members injector that sets EditChildFragment's presenter field, asking its provider for a
 * presenter on each injectMembers call.
 */
package com.selmenia.onlinesadik.ui.profile.edit.child;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditChildFragment_MembersInjector implements MembersInjector<EditChildFragment> {
  private final Provider<EditChildPresenter> presenterProvider;

  public EditChildFragment_MembersInjector(Provider<EditChildPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditChildFragment> create(
      Provider<EditChildPresenter> presenterProvider) {
    return new EditChildFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditChildFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  // Takes Object and casts it, so a value of any other type fails here with ClassCastException.
  public static void injectPresenter(EditChildFragment instance, Object presenter) {
    instance.presenter = (EditChildPresenter) presenter;
  }
}
