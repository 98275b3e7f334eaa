/*
 * Callbacks the registration presenter calls to show progress, change steps and complete login.
 */
package com.selmenia.onlinesadik.ui.registration;

import com.selmenia.onlinesadik.ui.base.MvpView;

public interface RegistrationMvpView extends MvpView {
    void showProgress(boolean show);

    void openSecondStep();

    void openThirdStep();

    void openFinishStep();

    void successLogin();
}
