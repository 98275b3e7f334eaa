/*
 * Dagger member injector that fills the package-private messagesProvider, dataManager and gson
 * fields of MessagingService. It lives in the service's package so that it can reach those fields.
 * Each static inject method sets exactly one field and can be called on its own.
 */
package com.selmenia.onlinesadik.app;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<MessagesProvider> messagesProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Gson> gsonProvider;

  public MessagingService_MembersInjector(Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider, Provider<Gson> gsonProvider) {
    this.messagesProvider = messagesProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Gson> gsonProvider) {
    return new MessagingService_MembersInjector(messagesProvider, dataManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // Each field gets its own Provider.get result, assigned in this fixed order. Whether instances
    // are shared depends on the component's scoping. The service's setters write the same fields,
    // so a later injection replaces what they set.
    injectMessagesProvider(instance, messagesProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectMessagesProvider(MessagingService instance,
      MessagesProvider messagesProvider) {
    instance.messagesProvider = messagesProvider;
  }

  public static void injectDataManager(MessagingService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectGson(MessagingService instance, Gson gson) {
    instance.gson = gson;
  }
}
