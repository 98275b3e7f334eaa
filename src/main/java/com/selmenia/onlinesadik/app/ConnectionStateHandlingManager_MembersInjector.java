/*
 * Dagger member injector that assigns the package-private messagesProvider field of
 * ConnectionStateHandlingManager. It sits in the same package so that it can reach that field.
 */
package com.selmenia.onlinesadik.app;

import com.selmenia.onlinesadik.data.remote.MessagesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionStateHandlingManager_MembersInjector implements MembersInjector<ConnectionStateHandlingManager> {
  private final Provider<MessagesProvider> messagesProvider;

  public ConnectionStateHandlingManager_MembersInjector(Provider<MessagesProvider> messagesProvider) {
    this.messagesProvider = messagesProvider;
  }

  public static MembersInjector<ConnectionStateHandlingManager> create(
      Provider<MessagesProvider> messagesProvider) {
    return new ConnectionStateHandlingManager_MembersInjector(messagesProvider);
  }

  @Override
  public void injectMembers(ConnectionStateHandlingManager instance) {
    // Each injection asks the Provider for an instance, so the component's scoping decides whether
    // managers share one MessagesProvider.
    injectMessagesProvider(instance, messagesProvider.get());
  }

  public static void injectMessagesProvider(ConnectionStateHandlingManager instance,
      MessagesProvider messagesProvider) {
    instance.messagesProvider = messagesProvider;
  }
}
