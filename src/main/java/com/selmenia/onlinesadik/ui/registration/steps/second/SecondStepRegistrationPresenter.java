/*
 * Presenter for the second step, adding nothing to BasePresenter beyond an injectable constructor.
 */
package com.selmenia.onlinesadik.ui.registration.steps.second;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class SecondStepRegistrationPresenter extends BasePresenter<SecondStepRegistrationMvpView> {

    @Inject
    SecondStepRegistrationPresenter() {
    }

}
