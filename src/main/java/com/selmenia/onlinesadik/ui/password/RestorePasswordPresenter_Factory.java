/*
 * Creates RestorePasswordPresenter instances with their DataManager already set, for the
 * dependency graph.
 */
package com.selmenia.onlinesadik.ui.password;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestorePasswordPresenter_Factory implements Factory<RestorePasswordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RestorePasswordPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RestorePasswordPresenter get() {
    // Each get builds a new presenter and sets its DataManager right after construction, since the
    // constructor takes no arguments; any reuse across calls comes from scoping outside this
    // class.
    RestorePasswordPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static RestorePasswordPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RestorePasswordPresenter_Factory(dataManagerProvider);
  }

  public static RestorePasswordPresenter newInstance() {
    return new RestorePasswordPresenter();
  }
}
