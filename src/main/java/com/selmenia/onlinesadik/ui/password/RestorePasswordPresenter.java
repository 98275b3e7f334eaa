/*
 * Sends the reset requests through the data manager and calls the view back on success: phone
 * check, SMS resend, code verification, then setting the password followed by a login with it. The
 * only state is the verified code, which is kept from checkCode until setNewPassword.
 */
package com.selmenia.onlinesadik.ui.password;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.di.ConfigPersistent;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

@ConfigPersistent
public class RestorePasswordPresenter extends BasePresenter<RestorePasswordMvpView> {
    /**
     * Null until a verify call succeeds; each success overwrites it with the code that was just
     * checked.
     */
    private String code;

    @Inject
    RestorePasswordPresenter() {
    }

    void checkIsRegisteredPhoneNumber(String phone) {
        subscribe(dataManager.remindPasswordPhoneCheck(phone), model -> ifViewAttached(view -> {
            if (model.verify) {
                view.openCodeInput();
            } else {
                view.showErrorDialog(R.string.not_registered);
            }
        }));
    }

    void sendCode(String phoneNumber) {
        subscribe(dataManager.sendSms(phoneNumber), model -> ifViewAttached(RestorePasswordMvpView::openCodeInput));
    }

    void setNewPassword(String phone, String pass, String confPass) {
        // Login starts only from the reset call's success callback and uses the same phone and the
        // new password.
        subscribe(dataManager.remindPassword(phone, pass, confPass, code), model -> login(phone, pass));
    }

    private void login(String phone, String password) {
        subscribe(dataManager.getUser(phone, password), model -> ifViewAttached(RestorePasswordMvpView::successLogin));
    }

    void checkCode(String number, String sms) {
        subscribe(dataManager.verify(number, sms), model -> {
            code = sms;
            ifViewAttached(RestorePasswordMvpView::successfulCheckedCode);
        });
    }
}
