package com.selmenia.onlinesadik.ui.news.pager;

import com.selmenia.onlinesadik.ui.base.MvpView;

/**
 * View calls the news pager presenter can make.
 */
interface NewsPagerMvpView extends MvpView {
    void updateNotificationsCount(int count);

    void openNotifications();
}
