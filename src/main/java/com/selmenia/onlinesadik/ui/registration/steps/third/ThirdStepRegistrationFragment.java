/*
 * Third registration step: the user enters a phone number, the presenter verifies it, and on
 * success the ViewFlipper switches to a code-entry page with a countdown. A five-character code is
 * sent for verification, and a success moves the registration flow to its finish step. When the
 * countdown ends, the resend label becomes clickable once. Clicking it restarts the countdown and
 * asks the presenter to send the code again.
 */
package com.selmenia.onlinesadik.ui.registration.steps.third;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.registration.steps.BaseStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.widget.TimerView;

import javax.inject.Inject;

public class ThirdStepRegistrationFragment extends BaseStepRegistrationFragment implements ThirdStepRegistrationMvpView {
    /**
     * Child indices of viewFlipper: 0 is the phone entry page and 1 is the code entry page.
     */
    private static final int INPUT_PHONE_VIEW = 0;
    private static final int INPUT_CODE_VIEW = 1;
    /**
     * The same duration is passed to timer.start when the code page opens and on each resend.
     */
    private static final int SMS_WAITING_TIME = 180_000;

    @Inject
    ThirdStepRegistrationPresenter mPresenter;

    @BindView(R.id.countryCode)
    CountryCodePicker countryCode;
    @BindView(R.id.phoneNumberEditText)
    EditText phoneNumberEditText;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.timer)
    TimerView timer;
    @BindView(R.id.codeEditText)
    EditText smsCode;
    @BindView(R.id.resendCodeTextView)
    TextView resendCodeTextView;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.numberPhoneTextView)
    TextView phoneLabelTextView;

    public static ThirdStepRegistrationFragment newInstance() {
        ThirdStepRegistrationFragment fragment = new ThirdStepRegistrationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_registration_step_three, container, false);

        ((BaseActivity) getActivity()).activityComponent().inject(this);
        mPresenter.attachView(this);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Links the picker to the edit text, so getFullNumber combines the chosen country code
        // with the typed digits.
        countryCode.registerCarrierNumberEditText(phoneNumberEditText);
        timer.setOnFinishListener(() -> {
            // The binding's unbind nulls these fields, so a countdown that finishes afterwards
            // stops here instead of touching cleared views.
            if (timer == null) return;
            time.setVisibility(View.GONE);
            timer.setVisibility(View.GONE);
            // The resend listener exists only after a countdown ends and removes itself on its
            // first click, which allows one resend per countdown.
            resendCodeTextView.setOnClickListener(v -> {
                time.setVisibility(View.VISIBLE);
                timer.setVisibility(View.VISIBLE);
                timer.start(SMS_WAITING_TIME);
                mPresenter.sendCode(countryCode.getFullNumber());
                resendCodeTextView.setOnClickListener(null);
            });
            time.setText("Через ");
        });
        smsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, and only text of exactly five characters is sent. The
                // empty text set by resetTimer is therefore ignored.
                if (smsCode.length() == 5)
                    mPresenter.checkVerificationCode(countryCode.getFullNumber(), s.toString());
            }
        });
    }

    public void resetTimer() {
        timer.start(SMS_WAITING_TIME);
        smsCode.setText("");
    }

    @OnClick(R.id.next)
    void onNextClick() {
        // An empty field stops here with an error, so neither presenter receives a number with no
        // digits typed.
        if (phoneNumberEditText.length() == 0) {
            phoneNumberEditText.setError(getString(R.string.error_field_required));
            phoneNumberEditText.requestFocus();
            return;
        }
        String phoneNumber = countryCode.getFullNumber();
        // The code page opens later, through openCodeInput, and only if the server reports the
        // number verified.
        mPresenter.verifyPhone(phoneNumber);
        mRegistrationPresenter.setPhoneNumber(phoneNumber);
    }

    @Override
    public void openStepFinish() {
        mRegistrationPresenter.showFinishStep();
    }

    @Override
    public void openCodeInput() {
        phoneLabelTextView.setText(getString(R.string.on_phone_send_code, countryCode.getFullNumber()));
        resetTimer();
        viewFlipper.setDisplayedChild(INPUT_CODE_VIEW);
    }
}
