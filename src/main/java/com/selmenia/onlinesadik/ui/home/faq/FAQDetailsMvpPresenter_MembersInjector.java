/*
 * Dagger members injector for FAQDetailsMvpPresenter; it sets only the data manager field declared
 * on BasePresenter, handing that class's injector a value asked from the provider on each call.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQDetailsMvpPresenter_MembersInjector implements MembersInjector<FAQDetailsMvpPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FAQDetailsMvpPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FAQDetailsMvpPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new FAQDetailsMvpPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FAQDetailsMvpPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
