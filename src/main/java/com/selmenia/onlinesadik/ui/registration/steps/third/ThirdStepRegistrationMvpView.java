/*
 * Callbacks the presenter uses to show code entry or finish.
 */
package com.selmenia.onlinesadik.ui.registration.steps.third;

import com.selmenia.onlinesadik.ui.base.MvpView;

interface ThirdStepRegistrationMvpView extends MvpView {
    void openStepFinish();
    void openCodeInput();
}
