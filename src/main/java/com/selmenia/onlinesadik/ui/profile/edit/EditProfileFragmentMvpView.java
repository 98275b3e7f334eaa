/*
 * Lists the calls that the edit-profile presenter makes on its view to show data, update the
 * phone-confirmation controls, navigate and close.
 */
package com.selmenia.onlinesadik.ui.profile.edit;

import com.selmenia.onlinesadik.data.model.Kid;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.MvpView;

interface EditProfileFragmentMvpView extends MvpView {

    void showUser(User user);

    void updateAvatar(String avatarUrl);

    void setSendSmsButtonVisibility(boolean show);

    void setSmsCodeFieldVisibility(String phoneNumber, boolean show);

    void addOrEditChild(Kid kid);

    void openLoginScreen();

    void close();

}
