/*
 * Creates ChatFragmentPresenter instances for the dependency graph: it builds each one through the
 * constructor with a MessagesProvider, then fills the DataManager field declared on BasePresenter.
 * Both values come from providers and are fetched again on every get call.
 */
package com.selmenia.onlinesadik.ui.chat;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatFragmentPresenter_Factory implements Factory<ChatFragmentPresenter> {
  private final Provider<MessagesProvider> messagesProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ChatFragmentPresenter_Factory(
      Provider<MessagesProvider> messagesProvider, Provider<DataManager> dataManagerProvider) {
    this.messagesProvider = messagesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChatFragmentPresenter get() {
    // Field injection has to follow construction, since the base presenter's DataManager can only
    // be set on an existing instance.
    ChatFragmentPresenter instance = new ChatFragmentPresenter(messagesProvider.get());
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ChatFragmentPresenter_Factory create(
      Provider<MessagesProvider> messagesProvider, Provider<DataManager> dataManagerProvider) {
    return new ChatFragmentPresenter_Factory(messagesProvider, dataManagerProvider);
  }

  /**
   * Only the constructor runs here, so the caller must supply dataManager separately, for example
   * through the members injector.
   */
  public static ChatFragmentPresenter newInstance(MessagesProvider messagesProvider) {
    return new ChatFragmentPresenter(messagesProvider);
  }
}
