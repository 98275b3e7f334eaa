/*
 * Screen operations the settings presenter calls back: badge count, switch state, clearing
 * password fields, opening login.
 */
package com.selmenia.onlinesadik.ui.settings;

import com.selmenia.onlinesadik.ui.base.MvpView;

interface SettingsFragmentMvpView extends MvpView {

    void updateNotificationsCount(int unreadCount);

    void setChatNotifyChecked(boolean checked);

    void resetPasswordFields();

    void openLoginScreen();
}
