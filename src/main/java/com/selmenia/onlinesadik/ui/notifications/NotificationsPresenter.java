/*
 * Loads, marks read and deletes notifications through the data manager, and reports the results to
 * the attached view. Attaching a view starts a fetch; a non-empty result is shown and then all
 * notifications are marked read. A successful mark-read posts an UpdateNotificationEvent, and a
 * successful delete reloads the list with isLoading true.
 */
package com.selmenia.onlinesadik.ui.notifications;

import com.selmenia.onlinesadik.data.event.UpdateNotificationEvent;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NotificationsPresenter extends BasePresenter<NotificationsMvpView> {

    @Inject
    NotificationsPresenter() {
    }

    @Override
    public void attachView(NotificationsMvpView view) {
        super.attachView(view);
        // The fetch starts on attach, so the view must be ready to receive results at that point.
        getNotifications(false);
    }

    void onSwipeToRefresh() {
        getNotifications(false);
    }

    void getNotifications(boolean isLoading) {
        subscribe(dataManager.getNotifications(), notifications -> {
            // An empty list goes to the placeholder and skips marking read.
            if (notifications.size() > 0) {
                ifViewAttached(view -> view.showNotifications(notifications));
                // Runs after the list is shown, as a separate request whose success alone posts
                // the update event.
                readAllNotifications();
            } else {
                ifViewAttached(NotificationsMvpView::showPlaceholder);
            }
        }, isLoading);
    }

    private void readAllNotifications() {
        subscribe(dataManager.readAllNotifications(), model -> {
            EventBus.getDefault().post(new UpdateNotificationEvent());
        }, false);
    }

    void deleteNotifications(List<Integer> notificationsToDelete) {
        // This subscribe overload takes no isLoading argument.
        subscribe(dataManager.deleteNotifications(notificationsToDelete), object -> {
            getNotifications(true);
        });
    }
}
