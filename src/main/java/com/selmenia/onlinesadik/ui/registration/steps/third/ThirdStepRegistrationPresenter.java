/*
 * Sends the step's phone, SMS and code requests through dataManager and reports the results to the
 * attached view.
 */
package com.selmenia.onlinesadik.ui.registration.steps.third;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class ThirdStepRegistrationPresenter extends BasePresenter<ThirdStepRegistrationMvpView> {
    @Inject
    ThirdStepRegistrationPresenter() {

    }

    void verifyPhone(String phone) {
        // A false verify flag shows the generic error dialog. Results that arrive after the view
        // detaches are dropped by ifViewAttached.
        subscribe(dataManager.phoneVerify(phone), verification -> ifViewAttached(view -> {
            if (verification.verify) {
                view.openCodeInput();
            } else {
                view.showUnknownErrorDialog();
            }
        }));
    }

    void sendCode(String phone) {

        subscribe(dataManager.sendSms(phone), true);
    }

    void checkVerificationCode(String phone, String code) {
        // The returned model is not inspected, so any successful emission opens the finish step.
        subscribe(dataManager.verify(phone, code), model -> ifViewAttached(ThirdStepRegistrationMvpView::openStepFinish));
    }
}
