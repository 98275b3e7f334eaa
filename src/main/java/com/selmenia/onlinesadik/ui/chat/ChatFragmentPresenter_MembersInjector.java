/*
 * Fills the injected fields of an existing ChatFragmentPresenter; the only one is the DataManager
 * inherited from BasePresenter, which is delegated to that base class's injector.
 */
package com.selmenia.onlinesadik.ui.chat;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragmentPresenter_MembersInjector
    implements MembersInjector<ChatFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChatFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ChatFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatFragmentPresenter instance) {
    // A fresh DataManager is requested from the provider on each injection.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
