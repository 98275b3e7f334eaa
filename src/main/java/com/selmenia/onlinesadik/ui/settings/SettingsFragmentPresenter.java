/*
 * Presenter for the settings screen. On attach it loads the unread notification count and the
 * stored chat-notify flag. It runs the switch toggle, password change and logout requests through
 * the base subscribe helper and pushes results to the view only while one is attached. A password
 * change also rewrites the stored Basic credentials with the new password. Logout fetches the
 * Firebase instance token, asks the server to delete it, then clears the stored token, user and
 * message provider before opening login.
 */
package com.selmenia.onlinesadik.ui.settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

import okhttp3.Credentials;

public class SettingsFragmentPresenter extends BasePresenter<SettingsFragmentMvpView> {

    private final MessagesProvider messagesProvider;

    @Inject
    SettingsFragmentPresenter(MessagesProvider messagesProvider) {
        this.messagesProvider = messagesProvider;
    }

    @Override
    public void attachView(SettingsFragmentMvpView mvpView) {
        super.attachView(mvpView);
        getNotificationsCount();
        // Needs a stored user in preferences; the switch starts from that saved setting.
        mvpView.setChatNotifyChecked(dataManager.getPreferences().getUser().settings.isChatNotifyEnabled);
    }

    void getNotificationsCount() {
        // The error callback does nothing, so a failed count query leaves the badge as it was.
        subscribe(dataManager.getUnreadNotificationsCount(), count ->
                ifViewAttached(view -> view.updateNotificationsCount(count)),
                throwable -> {}, false);
    }

    void onChatNotifySwitchTouch() {
        User user = dataManager.getPreferences().getUser();
        // Requests the opposite of the stored value; the view is then updated from the user the
        // save returns, not from the requested value.
        subscribe(dataManager.saveChatNotifyEnabled(!user.settings.isChatNotifyEnabled), newUser ->
                ifViewAttached(view -> view.setChatNotifyChecked(newUser.settings.isChatNotifyEnabled)));
    }

    void changePassword(String oldPassword, String newPassword, String repeatPassword) {
        subscribe(dataManager.changePassword(oldPassword, newPassword, repeatPassword), model ->
                ifViewAttached(view -> {
                    User user = dataManager.getPreferences().getUser();
                    // Stored credentials are rebuilt from the user's phone and the new password,
                    // so later authenticated calls use the new one.
                    dataManager.getPreferences().setToken(Credentials.basic(user.phone, newPassword));
                    view.showAlertDialog(R.string.password_changed_successfully);
                    view.resetPasswordFields();
                }));
    }

    void logout() {
        // If fetching the push token fails, the delete request is still sent with a null token, so
        // logout continues either way.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> logoutRequest(instanceIdResult.getToken()))
                .addOnFailureListener(e -> logoutRequest(null));
    }

    private void logoutRequest(String token) {
        subscribe(dataManager.deletePushToken(token), baseModel -> onLogout());
    }

    private void onLogout() {
        clearUserData();
        ifViewAttached(view -> {
            view.hideActivityIndicator();
            view.openLoginScreen();
        });
    }

    private void clearUserData() {
        try {
            dataManager.getPreferences().setToken(null);
            dataManager.getPreferences().setUser(null);
            messagesProvider.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
