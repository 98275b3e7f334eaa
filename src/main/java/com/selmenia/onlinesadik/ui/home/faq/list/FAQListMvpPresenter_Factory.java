/*
 * Builds presenters. get creates a new FAQListMvpPresenter on each call and injects the
 * DataManager from the provider into its base-class field. newInstance returns a presenter without
 * that injection.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FAQListMvpPresenter_Factory implements Factory<FAQListMvpPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FAQListMvpPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FAQListMvpPresenter get() {
    FAQListMvpPresenter instance = newInstance();
    // The presenter loads categories through this field when a view attaches, so a presenter taken
    // from newInstance alone has no DataManager set.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static FAQListMvpPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FAQListMvpPresenter_Factory(dataManagerProvider);
  }

  public static FAQListMvpPresenter newInstance() {
    return new FAQListMvpPresenter();
  }
}
