/*
 * Dagger factory that builds a ChatMessagesAdapter from a DataManager provider.
 */
package com.selmenia.onlinesadik.ui.chat;

import com.selmenia.onlinesadik.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessagesAdapter_Factory implements Factory<ChatMessagesAdapter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChatMessagesAdapter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChatMessagesAdapter get() {
    // Each get() asks the provider again and constructs a new adapter, so nothing is cached here.
    return newInstance(dataManagerProvider.get());
  }

  public static ChatMessagesAdapter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ChatMessagesAdapter_Factory(dataManagerProvider);
  }

  public static ChatMessagesAdapter newInstance(DataManager dataManager) {
    return new ChatMessagesAdapter(dataManager);
  }
}
