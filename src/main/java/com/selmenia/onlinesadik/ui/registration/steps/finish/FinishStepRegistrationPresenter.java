/*
 * Finish-step presenter that adds nothing to BasePresenter and is built by dependency injection
 * through its no-argument constructor.
 */
package com.selmenia.onlinesadik.ui.registration.steps.finish;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class FinishStepRegistrationPresenter extends
    BasePresenter<FinishStepRegistrationMvpView> {

  @Inject FinishStepRegistrationPresenter() {
  }

}
