/*
 * Checks phone and password locally, then requests the user from DataManager. The response decides
 * whether to report success or to clear the stored token and show an error.
 */
package com.selmenia.onlinesadik.ui.login;

import android.text.TextUtils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.di.ConfigPersistent;
import com.selmenia.onlinesadik.ui.base.BasePresenter;
import com.selmenia.onlinesadik.ui.base.MvpView;

import javax.inject.Inject;

@ConfigPersistent
class LoginPresenter extends BasePresenter<LoginMvpView> {

    @Inject
    LoginPresenter() {

    }

    void attemptLogin(String phone, String password) {
        // The password is checked first, and both failures show the same message, so the dialog
        // does not say which field was wrong.
        if (!isPasswordValid(password)) {
            ifViewAttached(view -> view.showErrorDialog(R.string.sign_in_error));
        } else if (!isPhoneValid(phone)) {
            ifViewAttached(view -> view.showErrorDialog(R.string.sign_in_error));
        } else {
            login(phone, password);
        }
    }

    private boolean isPhoneValid(String phone) {
        // For example, "123456789" passes with nine characters, and "12345678" fails.
        return !TextUtils.isEmpty(phone) && phone.length() >= 9;
    }

    private boolean isPasswordValid(String password) {
        // Needs at least four characters: "abcd" passes, "abc" fails.
        return !TextUtils.isEmpty(password) && password.length() > 3;
    }

    /**
     * Only users of type 4 may sign in; any other user or a failed request
     * clears the stored token and shows an error.
     */
    private void login(String phone, String password) {
        // The indicator is shown before the request starts.
        ifViewAttached(MvpView::showActivityIndicator);

        subscribe(dataManager.getUser(phone, password), user -> {
            if (user != null && !user.isError()) {
                if (user.type != 4) {
                    // Clearing the token means a rejected user type does not stay signed in.
                    dataManager.getPreferences().setToken(null);
                    ifViewAttached(v -> v.showErrorDialog(R.string.user_type_error));
                } else {
                    ifViewAttached(LoginMvpView::onLoginSucceed);
                }
            } else {
                // A null user and a user flagged as an error both clear the token. An error dialog
                // appears only when the response carries detail text.
                dataManager.getPreferences().setToken(null);
                if (user != null && !user.errorDetail.equals(""))
                    ifViewAttached(v -> v.showErrorDialog(user.errorDetail));
            }
        });
    }

}
