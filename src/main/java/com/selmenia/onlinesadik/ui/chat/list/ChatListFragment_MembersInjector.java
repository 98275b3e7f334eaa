/*
 * Dagger members injector that sets ChatListFragment's presenter field from a provider.
 * injectMembers asks the provider for a value on each call and passes it to injectPresenter.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  private final Provider<ChatListPresenter> presenterProvider;

  public ChatListFragment_MembersInjector(Provider<ChatListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatListFragment> create(
      Provider<ChatListPresenter> presenterProvider) {
    return new ChatListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast, so any value that is not a ChatListPresenter
   * fails with a ClassCastException.
   */
  public static void injectPresenter(ChatListFragment instance, Object presenter) {
    instance.presenter = (ChatListPresenter) presenter;
  }
}
