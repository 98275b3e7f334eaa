/*
 * Dagger members injector that sets the fragment's presenter field from a provider. The provider
 * is asked once per injectMembers call, so whether instances are shared depends on how the
 * provider is bound.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreativityFragment_MembersInjector
    implements MembersInjector<CreativityFragment> {
  private final Provider<CreativityPresenter> presenterProvider;

  public CreativityFragment_MembersInjector(Provider<CreativityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreativityFragment> create(
      Provider<CreativityPresenter> presenterProvider) {
    return new CreativityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreativityFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The parameter is Object and is cast, so the argument must be a CreativityPresenter or a
   * ClassCastException follows.
   */
  public static void injectPresenter(CreativityFragment instance, Object presenter) {
    instance.presenter = (CreativityPresenter) presenter;
  }
}
