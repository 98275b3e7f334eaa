/*
 * Sets the data manager on an existing presenter, taking it from the provider on each
 * injectMembers call. It passes the assignment to BasePresenter_MembersInjector, the same step the
 * factory performs after construction.
 */
package com.selmenia.onlinesadik.ui.notifications;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsPresenter_MembersInjector implements MembersInjector<NotificationsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotificationsPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NotificationsPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new NotificationsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NotificationsPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
