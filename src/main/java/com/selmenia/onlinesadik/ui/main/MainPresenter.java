/*
 * Keeps MainActivity's badges and tab-bar visibility in step with the MessagesProvider and
 * DataManager streams. attachView subscribes to the chat repo, the tab-visibility stream and the
 * news add, update and remove streams. It then seeds the counts from the current chats and a
 * fetched news list, registers the Firebase push token and calls messagesProvider.setup();
 * detachView releases the provider. newsAndPolls is a local copy of the news kept up to date by
 * those streams, and the fetch replaces it whole. The news badge is always recounted from this
 * list.
 */
package com.selmenia.onlinesadik.ui.main;

import android.util.LongSparseArray;

import com.google.firebase.iid.FirebaseInstanceId;
import com.selmenia.onlinesadik.data.event.UpdateNotificationEvent;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.DistributionMessage;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.di.ConfigPersistent;
import com.selmenia.onlinesadik.ui.base.BasePresenter;
import com.selmenia.onlinesadik.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@ConfigPersistent
class MainPresenter extends BasePresenter<MainMvpView> {

    private final MessagesProvider messagesProvider;
    /**
     * The news badge equals the number of entries whose isView is false.
     */
    private final List<News> newsAndPolls;

    @Inject
    MainPresenter(MessagesProvider messagesProvider) {
        this.messagesProvider = messagesProvider;
        this.newsAndPolls = new ArrayList<>();
    }

    @Override
    public void attachView(MainMvpView mvpView) {
        super.attachView(mvpView);
        observe(messagesProvider.chatsRepo, this::getUnreadMessagesCount);
        observe(dataManager.showHideMainTabs, show -> ifViewAttached(view -> view.showHideMainTabs(show)));
        observe(messagesProvider.newsIncoming,  news -> {
            newsAndPolls.add(news);
            ifViewAttached(view ->
                    view.updateNewsCount(calcUnreadNewsAndPollsCount()));
        });
        observe(messagesProvider.newsUpdate, news -> {
            updateNews(news);
            ifViewAttached(view -> view.updateNewsCount(calcUnreadNewsAndPollsCount()));
        });

        observe(messagesProvider.newsRemoving, newsId -> {
            // A removal for an id not in the list is ignored, and the badge is not recounted.
            News news = ListUtils.firstOrNull(newsAndPolls, item -> item.id == newsId);
            if (news == null) return;
            newsAndPolls.remove(news);
            ifViewAttached(view ->
                    view.updateNewsCount(calcUnreadNewsAndPollsCount()));
        });

        // Seeds the chat badge from the chats already held, before any chatsRepo emission arrives.
        getUnreadMessagesCount(messagesProvider.getChats());
        getNewNewsAndPolls();
        setPushToken();
        messagesProvider.setup();
    }

    @Override
    public void detachView() {
        messagesProvider.release();
        super.detachView();
    }

    /**
     * Replaces the entry that has the same id in place; an update for an id not in the list is
     * dropped, not added.
     */
    private void updateNews(News news) {
        for (int i = 0; i < newsAndPolls.size(); i++) {
            if (newsAndPolls.get(i).id == news.id) {
                newsAndPolls.set(i, news);
                return;
            }
        }
    }

    /**
     * Sums unreadCount over all chats; for example, chats with 2 and 5 unread give 7. A null map
     * gives 0, which hides the badge.
     */
    private void getUnreadMessagesCount(LongSparseArray<Chat> chats) {
        int count = 0;
        if (chats != null) {
            for (int i = 0; i < chats.size(); i++) {
                count += chats.valueAt(i).unreadCount;
            }
        }
        final int unreadMessagesCount = count;
        ifViewAttached(view -> view.updateUnreadMessagesCount(unreadMessagesCount));
    }

    /**
     * On success the whole list is replaced by the server result; an error is only printed, and
     * the previous list and badge stay.
     */
    private void getNewNewsAndPolls() {
        subscribe(dataManager.getNewsAndPolls(),
                news -> {
                    newsAndPolls.clear();
                    newsAndPolls.addAll(news);
                    final int count = calcUnreadNewsAndPollsCount();
                    ifViewAttached(view -> view.updateNewsCount(count));
                }, Throwable::printStackTrace, false);
    }

    private int calcUnreadNewsAndPollsCount() {
        int count = 0;
        for (News news : newsAndPolls) {
            if (!news.isView) {
                count++;
            }
        }
        return count;
    }

    /**
     * Gets the Firebase instance id asynchronously and sends its token through DataManager. No
     * failure listener is attached.
     */
    private void setPushToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(result -> subscribe(dataManager.setPushToken(result.getToken()),
                        baseModel -> { }, Throwable::printStackTrace, false));
    }

    /**
     * Marks the notification read by id and, on success, posts UpdateNotificationEvent.
     */
    void onDistributionMessage(DistributionMessage message) {
        subscribe(dataManager.readNotification(message.id), model ->
                EventBus.getDefault().post(new UpdateNotificationEvent()), false);
    }

    /**
     * Emits on dataManager.onBackPress; MainActivity calls this for back presses in landscape.
     */
    void sendOnBackPress() {
        dataManager.onBackPress.onNext(true);
    }
}
