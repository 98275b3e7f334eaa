/*
 * Feeds the chat list screen. On attach it observes the shared chats repository held by the
 * messages provider and requests the unread notification count. Server calls go through the
 * inherited dataManager, and their results are written into the messages provider instead of the
 * view. The repository then pushes the changed chat set back through onChatsUpdate. Every view
 * call goes through ifViewAttached.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import android.util.LongSparseArray;

import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.Notification;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatListPresenter extends BasePresenter<ChatListMvpView> {

    private final MessagesProvider messagesProvider;

    @Inject
    ChatListPresenter(MessagesProvider messagesProvider) {
        this.messagesProvider = messagesProvider;
    }

    @Override
    public void attachView(ChatListMvpView mvpView) {
        super.attachView(mvpView);
        observe(messagesProvider.chatsRepo, this::onChatsUpdate);
        getNotificationsAmount();
    }

    /**
     * Copies the LongSparseArray values in index order, which is ascending key order, into a plain
     * list; an empty array gives an empty list.
     */
    private void onChatsUpdate(LongSparseArray<Chat> arr) {
        List<Chat> chats = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            chats.add(arr.valueAt(i));
        }
        ifViewAttached(view -> view.showChatsList(chats));
    }

    void loadChatList() {
        // Fetched chats go to messagesProvider, not to the view; they reach the screen through the
        // chatsRepo observer set in attachView.
        subscribe(dataManager.getChats(), messagesProvider::setChats, false);
    }

    void changeTicketNotifyState(Chat chat) {
        if (chat == null) {
            return;
        }
        // The flipped value is computed once and captured, so the server request and the local
        // update use the same state, e.g. showNotify true sends false to both.
        boolean newState = !chat.showNotify;
        subscribe(dataManager.changeChatNotifyState(chat.id, newState), response -> {
            messagesProvider.changeChatNotifyState(chat.id, newState);
        });
    }

    void deleteChat(Chat chat) {
        if (chat == null) {
            return;
        }
        subscribe(dataManager.deleteChat(chat.id), () -> {
            messagesProvider.deleteChat(chat.id);
        });
    }

    void getNotificationsAmount() {
        subscribe(dataManager.getNotifications().map(this::getNotificationsAmount),
                amount -> ifViewAttached(view -> view.showNotificationsAmount(amount)), false);
    }

    /**
     * Counts notifications whose isView is false: three notifications with one unseen give 1, and
     * an empty list gives 0.
     */
    private int getNotificationsAmount(List<Notification> notifications) {
        int amount = 0;
        for (Notification notification : notifications) {
            if (!notification.isView) {
                amount++;
            }
        }
        return amount;
    }

    void onAddChatButtonClick() {
        ifViewAttached(ChatListMvpView::openContacts);
    }

    void onNotificationsButtonClick() {
        ifViewAttached(ChatListMvpView::openNotifications);
    }
}
