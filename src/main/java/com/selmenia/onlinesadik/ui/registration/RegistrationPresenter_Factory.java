/*
 * Creates RegistrationPresenter instances. get builds one through the no-argument constructor and
 * then sets the data manager field inherited from BasePresenter. The presenter is therefore ready
 * only after get returns, not after newInstance alone.
 */
package com.selmenia.onlinesadik.ui.registration;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RegistrationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegistrationPresenter get() {
    RegistrationPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static RegistrationPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RegistrationPresenter_Factory(dataManagerProvider);
  }

  public static RegistrationPresenter newInstance() {
    return new RegistrationPresenter();
  }
}
