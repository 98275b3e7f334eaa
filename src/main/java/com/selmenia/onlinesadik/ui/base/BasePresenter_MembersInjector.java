/*
 * Dagger members injector for BasePresenter with any view type T. It keeps a DataManager provider,
 * and injectMembers takes an instance from it and assigns it to the presenter's protected
 * dataManager field through the static injectDataManager. The create factory is generic, so one
 * method serves presenters of every view type.
 */
package com.selmenia.onlinesadik.ui.base;

import com.selmenia.onlinesadik.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<T extends MvpView>
    implements MembersInjector<BasePresenter<T>> {
  private final Provider<DataManager> dataManagerProvider;

  public BasePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static <T extends MvpView> MembersInjector<BasePresenter<T>> create(
      Provider<DataManager> dataManagerProvider) {
    return new BasePresenter_MembersInjector<T>(dataManagerProvider);
  }

  @Override
  public void injectMembers(BasePresenter<T> instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static <T extends MvpView> void injectDataManager(
      BasePresenter<T> instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
