/*
 * Creates presenters for injection. get builds one with the no-argument constructor, then sets its
 * data manager from the provider through BasePresenter_MembersInjector. Each get call returns a
 * new instance and asks the provider for a data manager.
 */
package com.selmenia.onlinesadik.ui.notifications;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsPresenter_Factory implements Factory<NotificationsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotificationsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotificationsPresenter get() {
    NotificationsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NotificationsPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new NotificationsPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds without injecting, so the data manager stays unset until injected.
   */
  public static NotificationsPresenter newInstance() {
    return new NotificationsPresenter();
  }
}
