/*
 * View contract for the finish step, adding a single loginSuccess callback to MvpView.
 */
package com.selmenia.onlinesadik.ui.registration.steps.finish;

import com.selmenia.onlinesadik.ui.base.MvpView;

interface FinishStepRegistrationMvpView extends MvpView {

  void loginSuccess();

}
