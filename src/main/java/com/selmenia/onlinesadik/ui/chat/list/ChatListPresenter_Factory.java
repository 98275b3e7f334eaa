/*
 * Builds ChatListPresenter instances for Dagger. get() constructs a presenter with a
 * MessagesProvider from its provider, then sets the inherited data manager through
 * BasePresenter_MembersInjector. That second step is needed because the constructor takes only the
 * messages provider. newInstance skips it and returns a presenter whose data manager this code
 * leaves unset.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatListPresenter_Factory implements Factory<ChatListPresenter> {
    private final Provider<MessagesProvider> messagesProvider;
    private final Provider<DataManager> dataManagerProvider;

    public ChatListPresenter_Factory(
            Provider<MessagesProvider> messagesProvider,
            Provider<DataManager> dataManagerProvider) {
        this.messagesProvider = messagesProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ChatListPresenter get() {
        // Each call constructs a new presenter and draws fresh values from both providers.
        ChatListPresenter instance = new ChatListPresenter(messagesProvider.get());
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    public static ChatListPresenter_Factory create(
            Provider<MessagesProvider> messagesProvider,
            Provider<DataManager> dataManagerProvider) {
        return new ChatListPresenter_Factory(
                messagesProvider,
                dataManagerProvider);
    }

    public static ChatListPresenter newInstance(MessagesProvider messagesProvider) {
        return new ChatListPresenter(messagesProvider);
    }
}
