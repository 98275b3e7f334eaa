/*
 * Builds InfoPresenter instances for injection. get creates one through the package-private
 * constructor and then sets its BasePresenter dataManager field from a new provider value, so get
 * never returns a presenter without it. create builds the factory, and newInstance gives an
 * instance with no fields injected.
 */
package com.selmenia.onlinesadik.ui.info;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public InfoPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InfoPresenter get() {
    InfoPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static InfoPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new InfoPresenter_Factory(dataManagerProvider);
  }

  public static InfoPresenter newInstance() {
    return new InfoPresenter();
  }
}
