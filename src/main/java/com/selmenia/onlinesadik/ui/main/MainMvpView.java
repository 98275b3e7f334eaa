/*
 * The view contract the presenter uses to toggle the tab bar and to set the chat and news badge
 * counts.
 */
package com.selmenia.onlinesadik.ui.main;

import com.selmenia.onlinesadik.ui.base.MvpView;

public interface MainMvpView extends MvpView {

    void showHideMainTabs(boolean show);

    void updateUnreadMessagesCount(int count);

    void updateNewsCount(int count);
}
