/*
 * Injects the DataManager into an existing FAQListMvpPresenter. Each injectMembers call fetches
 * one from the provider and stores it through the base presenter's injector, which is the same
 * step the factory performs after construction.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQListMvpPresenter_MembersInjector implements MembersInjector<FAQListMvpPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FAQListMvpPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FAQListMvpPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new FAQListMvpPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FAQListMvpPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
