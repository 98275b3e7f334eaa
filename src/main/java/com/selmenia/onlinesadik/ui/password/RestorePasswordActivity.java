/*
 * Drives a three-step password reset screen held in a ViewFlipper: phone entry, SMS code entry,
 * then new password entry. Clicks and text changes call the injected presenter, which calls back
 * openCodeInput, successfulCheckedCode or successLogin to move to the next child or to leave. The
 * full number from the country code picker is read again at each step, so it ties all the requests
 * together. A countdown gates resending the code, and both the back arrow and system back step one
 * child back before closing.
 */
package com.selmenia.onlinesadik.ui.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.widget.TimerView;

import javax.inject.Inject;

public class RestorePasswordActivity extends BaseActivity implements RestorePasswordMvpView {
    /**
     * 3 * 60000 = 180000, the duration handed to timer.start each time the code step opens.
     */
    private static final int SMS_WAITING_TIME = 3 * 60000;
    /**
     * Child indexes in viewFlipper; index 0 is the first child, and going back from it closes the
     * screen.
     */
    private static final int INPUT_CODE_VIEW = 1;
    private static final int INPUT_NEW_PASSWORD_VIEW = 2;
    @Inject
    RestorePasswordPresenter mRestorePasswordPresenter;
    @Inject
    MessagesProvider mMessagesProvider;
    @BindView(R.id.phoneNumberEditText)
    EditText phoneNumberEditText;
    @BindView(R.id.countryCode)
    CountryCodePicker codePicker;
    @BindView(R.id.timer)
    TimerView timer;
    @BindView(R.id.codeEditText)
    EditText smsCode;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.resendCodeTextView)
    TextView resendCodeTextView;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.numberPhoneTextView)
    TextView phoneLabelTextView;
    @BindView(R.id.inputNewPasswordEditText)
    TextView inputNewPasswordEditText;
    @BindView(R.id.repeatPasswordEditText)
    TextView repeatPasswordEditText;

    @Override
    protected Presenter getPresenter() {
        return mRestorePasswordPresenter;
    }

    @OnClick(R.id.backImageView)
    void onBackImagePressed() {
        // From the password child (2) this shows the code child (1); from child 0, 0 - 1 is
        // negative, so the activity finishes. Going back to the code child does not restart the
        // timer.
        int currentView = viewFlipper.getDisplayedChild();
        if (currentView - 1 >= 0) {
            viewFlipper.setDisplayedChild(currentView - 1);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back uses the same one-step logic instead of closing at once.
        onBackImagePressed();
    }

    @OnClick(R.id.rememberedPasswordTextView)
    void rememberPassword() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and binding must both come before attachView, because presenter callbacks use
        // the presenter and the bound views.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        mRestorePasswordPresenter.attachView(this);
        // Links the phone field to the picker, so getFullNumber joins the selected country code
        // with the typed number.
        codePicker.registerCarrierNumberEditText(phoneNumberEditText);
        phoneNumberEditText.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                phoneNumberEditText.setSelection(0);
            }
        });

        smsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is checked as soon as all five digits are entered
                if (smsCode.length() == 5) {
                    mRestorePasswordPresenter.checkCode(codePicker.getFullNumber(), s.toString());
                }
            }
        });
    }

    @Override
    public void successfulCheckedCode() {
        // The presenter has stored the verified code by now, and setNewPassword sends it along
        // with the new password.
        viewFlipper.setDisplayedChild(INPUT_NEW_PASSWORD_VIEW);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_restore_pasword;
    }

    @OnClick(R.id.send)
    public void onSendClick() {
        // Only emptiness is checked here; the presenter either shows the not-registered error or
        // calls openCodeInput.
        if (phoneNumberEditText.length() == 0) {
            phoneNumberEditText.setError(getString(R.string.error_field_required));
            phoneNumberEditText.requestFocus();
            return;
        }
        String number = codePicker.getFullNumber();

        mRestorePasswordPresenter.checkIsRegisteredPhoneNumber(number);
    }

    @Override
    public void openCodeInput() {
        // This also runs after each resend, because sendCode calls back here; each call replaces
        // the finish listener, restarts the countdown and clears the code field.
        phoneLabelTextView.setText(getString(R.string.on_phone_send_code, codePicker.getFullNumber()));
        timer.setOnFinishListener(() -> {
            // The countdown can end after unbind has set the bound views to null, so the listener
            // stops here in that case.
            if (timer == null) {
                return;
            }
            timer.setVisibility(View.GONE);
            // The resend handler removes itself after one tap, so repeated taps send one SMS; it
            // is installed again only when the next countdown ends.
            resendCodeTextView.setOnClickListener(click -> {
                timer.setVisibility(View.VISIBLE);
                mRestorePasswordPresenter.sendCode(codePicker.getFullNumber());
                resendCodeTextView.setOnClickListener(null);
            });
            time.setText("Через ");
        });
        resetTimer();

        viewFlipper.setDisplayedChild(INPUT_CODE_VIEW);
    }

    @OnClick(R.id.next)
    void onClick() {
        // Both fields must be non-empty; the two values are passed on as typed, without being
        // compared here.
        if (inputNewPasswordEditText.length() == 0) {
            inputNewPasswordEditText.setError(getString(R.string.error_field_required));
            inputNewPasswordEditText.requestFocus();
            return;
        }
        if (repeatPasswordEditText.length() == 0) {
            repeatPasswordEditText.setError(getString(R.string.error_field_required));
            repeatPasswordEditText.requestFocus();
            return;
        }
        mRestorePasswordPresenter.setNewPassword(codePicker.getFullNumber(),
                inputNewPasswordEditText.getText().toString(),
                repeatPasswordEditText.getText().toString());
    }


    public void resetTimer() {
        timer.start(SMS_WAITING_TIME);
        smsCode.setText("");
        timer.setVisibility(View.VISIBLE);
    }

    @Override
    public void successLogin() {
        // Finishes this screen and starts the main screen, copying the "data" and "type" extras
        // when the launching intent has extras (a missing key gives null). finishAffinity then
        // closes the rest of the task below.
        mMessagesProvider.setup();
        finish();
        Intent i = MainActivity.getStartIntent(this);
        if (getIntent().getExtras() != null) {
            i.putExtra("data", getIntent().getExtras().getString("data"));
            i.putExtra("type", getIntent().getExtras().getString("type"));
        }
        startActivity(i);
        finishAffinity();
    }
}
