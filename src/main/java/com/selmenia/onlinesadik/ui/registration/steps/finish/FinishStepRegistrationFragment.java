/*
 * The last registration step takes a new password and a repeat of it, and requires at least six
 * characters in each. It then stores both on the shared RegistrationPresenter and asks that
 * presenter to register. The step's own presenter is injected from the host activity's component
 * and attached in onCreateView before ButterKnife binds the fields.
 */
package com.selmenia.onlinesadik.ui.registration.steps.finish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.registration.steps.BaseStepRegistrationFragment;

import javax.inject.Inject;

public class FinishStepRegistrationFragment extends BaseStepRegistrationFragment
    implements FinishStepRegistrationMvpView {

  /**
   * 3 × 60 × 1000 = 180000 milliseconds.
   */
  private static final int SMS_WAITING_TIME = 3 * 60 * 1000; //3 minutes

  @BindView(R.id.inputNewPasswordEditText) EditText inputNewPasswordEditText;
  @BindView(R.id.repeatPasswordEditText) EditText repeatPasswordEditText;

  @Inject
  FinishStepRegistrationPresenter mPresenter;

  public static FinishStepRegistrationFragment newInstance() {
    FinishStepRegistrationFragment fragment = new FinishStepRegistrationFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected Presenter getPresenter() {
    return mPresenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The host activity must be a BaseActivity or the injection cast fails. Injection has to come
    // before attachView because mPresenter is null until then.
    View view = inflater.inflate(R.layout.layout_registration_step_fourth, container, false);

    ((BaseActivity) getActivity()).activityComponent().inject(this);
    mPresenter.attachView(this);

    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @OnClick(R.id.next) void onNextClick() {
    // Counts the characters typed, so 5 fails and 6 passes. Only the first failing field gets the
    // error and focus, and nothing is sent.
    if (inputNewPasswordEditText.length() < 6) {
      inputNewPasswordEditText.setError(getString(R.string.error_field_required));
      inputNewPasswordEditText.requestFocus();
      return;
    }
    if (repeatPasswordEditText.length() < 6) {
      repeatPasswordEditText.setError(getString(R.string.error_field_required));
      repeatPasswordEditText.requestFocus();
      return;
    }
    // The passwords are stored on the shared presenter before register runs, so register sees this
    // step's values.
    mRegistrationPresenter.openFourthStep(inputNewPasswordEditText.getText().toString(), repeatPasswordEditText.getText().toString());
    mRegistrationPresenter.register();
  }

  @Override
  public void loginSuccess() {
  }

  public void resetTimer() {

  }
}
