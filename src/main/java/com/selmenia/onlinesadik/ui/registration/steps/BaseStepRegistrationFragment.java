/*
 * Base for each registration step page. It holds the shared RegistrationPresenter, which the pager
 * adapter sets when it adds the step; the field is null until then.
 */
package com.selmenia.onlinesadik.ui.registration.steps;

import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.registration.RegistrationPresenter;

public abstract class BaseStepRegistrationFragment extends BaseFragment {

  protected RegistrationPresenter mRegistrationPresenter;

  public void setRegistrationPresenter(RegistrationPresenter registrationPresenter) {
    this.mRegistrationPresenter = registrationPresenter;
  }
}
