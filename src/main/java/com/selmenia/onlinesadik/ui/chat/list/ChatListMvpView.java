/*
 * These are the screen calls the chat list presenter makes: show chats, open contacts or
 * notifications, and show an unread count.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

interface ChatListMvpView extends MvpView {

    void showChatsList(List<Chat> chats);

    void openContacts();

    void openNotifications();

    void showNotificationsAmount(int amount);

}
