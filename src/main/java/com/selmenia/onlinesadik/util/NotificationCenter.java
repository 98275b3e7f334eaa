package com.selmenia.onlinesadik.util;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Passes in-app events by id from one screen to the screens observing that id, for example the
 * sort and type chosen on the news pager to each news list page. Observers are held weakly,
 * because screens register once and never unregister; a destroyed screen is dropped once it is
 * collected. Events are posted and delivered at once on the main thread.
 */
public class NotificationCenter {

    /**
     * Args: the sort ("desc" or "asc") and the comma-separated news types.
     */
    public static final int eventUpdateNews = 1;

    /**
     * Events are not tied to a user account; observers receive this account number.
     */
    private static final int GLOBAL_ACCOUNT = 0;

    private static final NotificationCenter globalInstance = new NotificationCenter();

    private final SparseArray<List<WeakReference<NotificationCenterDelegate>>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    /**
     * Adding the same observer for the same id twice has no further effect.
     */
    public void addObserver(NotificationCenterDelegate observer, int id) {
        List<WeakReference<NotificationCenterDelegate>> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        for (WeakReference<NotificationCenterDelegate> reference : list) {
            if (reference.get() == observer) {
                return;
            }
        }
        list.add(new WeakReference<>(observer));
    }

    public void postNotificationName(int id, Object... args) {
        List<WeakReference<NotificationCenterDelegate>> list = observers.get(id);
        if (list == null) {
            return;
        }
        // Collected first, so an observer may add observers while it is being told.
        List<NotificationCenterDelegate> targets = new ArrayList<>();
        for (Iterator<WeakReference<NotificationCenterDelegate>> it = list.iterator(); it.hasNext(); ) {
            NotificationCenterDelegate observer = it.next().get();
            if (observer == null) {
                it.remove();
            } else {
                targets.add(observer);
            }
        }
        for (NotificationCenterDelegate observer : targets) {
            observer.didReceivedNotification(id, GLOBAL_ACCOUNT, args);
        }
    }
}
