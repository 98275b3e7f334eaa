/*
 * Lists the calls ProfileFragmentPresenter makes on the profile screen: showing the user, dialogs,
 * updates to block state, opening a chat or the dialer, and closing.
 */
package com.selmenia.onlinesadik.ui.profile;

import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.MvpView;

interface ProfileFragmentMvpView extends MvpView {

    void showUser(User user, boolean isCurrentUser);

    void showBlockUserPopup(boolean block);

    void showComplainPopup();

    void onSendComplaint();

    void updateBlockedByMe(boolean blocked, boolean isNotify);

    void updateBlockedByHim(boolean blocked);

    void openChat(Chat chat);

    void openPhoneScreen(String phone);


    void close();
}
