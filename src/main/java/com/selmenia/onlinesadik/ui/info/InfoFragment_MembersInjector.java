/*
 * Sets the presenter field of an InfoFragment from a Provider: injectMembers takes a value from
 * the provider on each call and passes it to the static injectPresenter, which writes the
 * package-private field directly.
 */
package com.selmenia.onlinesadik.ui.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<InfoPresenter> presenterProvider;

  public InfoFragment_MembersInjector(Provider<InfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoFragment> create(Provider<InfoPresenter> presenterProvider) {
    return new InfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The argument is cast, so anything other than an InfoPresenter fails with ClassCastException.
   */
  public static void injectPresenter(InfoFragment instance, Object presenter) {
    instance.presenter = (InfoPresenter) presenter;
  }
}
