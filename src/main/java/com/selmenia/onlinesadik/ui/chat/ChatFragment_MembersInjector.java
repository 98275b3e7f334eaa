/*
 * Assigns the presenter, messages adapter and preferences fields of a ChatFragment from their
 * providers. injectMembers fetches one value from each provider and hands it to a static setter.
 * The static setters can also be called one at a time. Because they write the fields directly,
 * those fields must stay reachable from this package.
 */
package com.selmenia.onlinesadik.ui.chat;

import com.selmenia.onlinesadik.data.local.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatFragmentPresenter> presenterProvider;

  private final Provider<ChatMessagesAdapter> chatMessagesAdapterProvider;

  private final Provider<Preferences> preferencesProvider;

  public ChatFragment_MembersInjector(
      Provider<ChatFragmentPresenter> presenterProvider,
      Provider<ChatMessagesAdapter> chatMessagesAdapterProvider,
      Provider<Preferences> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.chatMessagesAdapterProvider = chatMessagesAdapterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ChatFragmentPresenter> presenterProvider,
      Provider<ChatMessagesAdapter> chatMessagesAdapterProvider,
      Provider<Preferences> preferencesProvider) {
    return new ChatFragment_MembersInjector(
        presenterProvider, chatMessagesAdapterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Each provider is queried once per injected fragment, so scoping on the providers decides
    // whether fragments share a presenter or adapter.
    injectPresenter(instance, presenterProvider.get());
    injectChatMessagesAdapter(instance, chatMessagesAdapterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Assigns the field directly, replacing any presenter the fragment already held.
   */
  public static void injectPresenter(
      ChatFragment instance, ChatFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectChatMessagesAdapter(
      ChatFragment instance, ChatMessagesAdapter chatMessagesAdapter) {
    instance.chatMessagesAdapter = chatMessagesAdapter;
  }

  public static void injectPreferences(ChatFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
