/*
 * Fills the dataManager field of a LoginPresenter that already exists. Each injectMembers call
 * takes a fresh value from the provider and hands the write to the BasePresenter injector, since
 * the field is declared in the base class.
 */
package com.selmenia.onlinesadik.ui.login;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
