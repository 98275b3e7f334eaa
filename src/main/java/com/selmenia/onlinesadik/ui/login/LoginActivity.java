/*
 * Login screen: the user types a phone number through a country-code picker and a password, and
 * either the sign-in button or the keyboard's done action passes both to LoginPresenter. The
 * presenter validates the input, signs in, and on success calls onLoginSucceed, which starts the
 * main screen and finishes this task's activities. onCreate injects first, then binds views and
 * attaches the presenter, because only injection sets the presenter and the messages provider. Two
 * links open the privacy policy and password recovery screens.
 */
package com.selmenia.onlinesadik.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.PrivacyPolicyActivity;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.password.RestorePasswordActivity;
import com.selmenia.onlinesadik.util.Utils;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginMvpView {

    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.countryCode)
    CountryCodePicker mCountryCodePicker;
    @BindView(R.id.phoneNumberEditText)
    EditText phoneNumberEditText;
    @BindView(R.id.password)
    EditText mPasswordEditText;

    @Inject
    LoginPresenter mLoginPresenter;

    @Inject
    MessagesProvider mMessagesProvider;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected Presenter getPresenter() {
        return mLoginPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before attachView below, otherwise mLoginPresenter is still null.
        activityComponent().inject(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        backImageView.setOnClickListener(view -> onBackPressed());

        mLoginPresenter.attachView(this);

        // Registering the field lets the picker read the typed number and join it with the
        // selected country code in getFullNumber.
        mCountryCodePicker.registerCarrierNumberEditText(phoneNumberEditText);
        mCountryCodePicker.setPhoneNumberValidityChangeListener(isValidNumber -> {
        });
        phoneNumberEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Focusing the field moves the cursor to the end of its text.
                phoneNumberEditText.setSelection(phoneNumberEditText.getText().length());
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.sign_in)
    public void onLoginClick() {
        // Errors from an earlier attempt are cleared before the new one starts.
        phoneNumberEditText.setError(null);
        mPasswordEditText.setError(null);
        String password = mPasswordEditText.getText().toString();
        // The full number reaches the presenter as one string, which must have at least nine
        // characters to pass.
        String phone = mCountryCodePicker.getFullNumber();
        mLoginPresenter.attemptLogin(phone, password);
        Utils.hideSoftKeyboard(this);
    }

    @OnEditorAction(R.id.password)
    protected boolean onDoneClick(int id) {
        // IME_NULL is reported for a hardware Enter key. Returning true marks the event as
        // handled; false leaves other actions to default handling.
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
            phoneNumberEditText.setError(null);
            mPasswordEditText.setError(null);
            String password = mPasswordEditText.getText().toString();
            String phone = mCountryCodePicker.getFullNumber();
            mLoginPresenter.attemptLogin(phone, password);
            Utils.hideSoftKeyboard(this);
            return true;
        }
        return false;
    }

    @OnClick(R.id.privacy_policy)
    public void openPrivacyPolicy(View view) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.id_restore_password)
    public void openRestorePassword(View view) {
        startActivity(new Intent(this, RestorePasswordActivity.class));
    }


    /**
     * Sets up the messages provider, then opens the main screen with "showAttention" set.
     */
    @Override
    public void onLoginSucceed() {
        mMessagesProvider.setup();
        Intent intent = MainActivity.getStartIntent(this);
        // Extras this activity was started with are forwarded to the main screen; a missing key is
        // forwarded as null.
        if (getIntent().getExtras() != null) {
            intent.putExtra("data", getIntent().getExtras().getString("data"));
            intent.putExtra("type", getIntent().getExtras().getString("type"));
        }
        intent.putExtra("showAttention", "show");
        // REORDER_TO_FRONT brings an existing main activity forward instead of creating a new one.
        // finishAffinity then finishes this activity and those below it in the task, so Back does
        // not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finishAffinity();
    }

}
