/*
 * Sets the data manager inherited from BasePresenter on an already built ChatListPresenter, taking
 * a value from the provider on every injectMembers call. It does all of this by delegating to
 * BasePresenter_MembersInjector.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatListPresenter_MembersInjector implements MembersInjector<ChatListPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public ChatListPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ChatListPresenter> create(
            Provider<DataManager> dataManagerProvider) {
        return new ChatListPresenter_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(ChatListPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    }
}
