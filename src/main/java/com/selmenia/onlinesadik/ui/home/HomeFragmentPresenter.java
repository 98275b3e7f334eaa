package com.selmenia.onlinesadik.ui.home;

import com.selmenia.onlinesadik.data.model.Notification;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentMvpView> {

    @Inject
    HomeFragmentPresenter() {
    }

    @Override
    public void attachView(HomeFragmentMvpView mvpView) {
        super.attachView(mvpView);
        // The cached user is shown at once; later user updates redraw only while a view is
        // attached.
        mvpView.fillInfo(getUser());
        observe(dataManager.userUpdate, user -> ifViewAttached(view -> view.fillInfo(user)));

        getNotificationsAmount();
    }

    User getUser() {
        return dataManager.getPreferences().getUser();
    }

    /**
     * Counts notifications whose isView is false. An empty list gives 0, which hides the badge,
     * and errors are only printed.
     */
    void getNotificationsAmount() {
        subscribe(dataManager.getNotifications()
                .map(notifications -> {
                    int amount = 0;
                    for (Notification notification : notifications) {
                        if (!notification.isView) {
                            amount++;
                        }
                    }
                    return amount;
                }), notificationsAmount -> {
            ifViewAttached(view -> view.showNotificationsAmount(notificationsAmount));
        }, Throwable::printStackTrace, false);
    }

    /**
     * Refetches the user after a payment; no result handler is passed here.
     */
    void onPaymentEvent() {
        subscribe(dataManager.getUser(), true);
    }

}
