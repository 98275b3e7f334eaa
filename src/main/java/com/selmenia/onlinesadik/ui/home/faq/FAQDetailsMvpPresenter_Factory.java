/*
 * Dagger factory for FAQDetailsMvpPresenter: get builds a presenter with its empty constructor,
 * then injects the data manager field inherited from BasePresenter, so each call returns a new
 * presenter with its data manager set.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FAQDetailsMvpPresenter_Factory implements Factory<FAQDetailsMvpPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FAQDetailsMvpPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FAQDetailsMvpPresenter get() {
    FAQDetailsMvpPresenter instance = newInstance();
    // Field injection has to follow construction, since the constructor takes no arguments.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static FAQDetailsMvpPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FAQDetailsMvpPresenter_Factory(dataManagerProvider);
  }

  public static FAQDetailsMvpPresenter newInstance() {
    return new FAQDetailsMvpPresenter();
  }
}
