/*
 * Fills the fragment's presenter field: injectMembers gets a presenter from the provider and
 * passes it to injectPresenter, which assigns the field.
 */
package com.selmenia.onlinesadik.ui.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationsPresenter> presenterProvider;

  public NotificationsFragment_MembersInjector(Provider<NotificationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<NotificationsPresenter> presenterProvider) {
    return new NotificationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Calls get once per injection, so whether fragments share a presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts, so a wrong type fails here with a ClassCastException.
   */
  public static void injectPresenter(NotificationsFragment instance, Object presenter) {
    instance.presenter = (NotificationsPresenter) presenter;
  }
}
