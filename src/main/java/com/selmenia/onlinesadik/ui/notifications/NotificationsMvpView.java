/*
 * The two results of a fetch that the presenter reports to the screen: a non-empty list, or an
 * empty state.
 */
package com.selmenia.onlinesadik.ui.notifications;

import com.selmenia.onlinesadik.data.model.Notification;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

interface NotificationsMvpView extends MvpView {
    void showNotifications(List<Notification> notifications);

    void showPlaceholder();
}
