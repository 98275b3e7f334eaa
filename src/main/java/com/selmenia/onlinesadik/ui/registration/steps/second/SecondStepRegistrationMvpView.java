/*
 * View contract for the second step, with the single callback openStepThird.
 */
package com.selmenia.onlinesadik.ui.registration.steps.second;

import com.selmenia.onlinesadik.ui.base.MvpView;

interface SecondStepRegistrationMvpView extends MvpView {

    void openStepThird();
}
