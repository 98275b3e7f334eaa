/*
 * Connects LoginActivity's view fields and its click and editor handlers to views looked up by id,
 * and unbind detaches them again. Views that carry listeners are kept in fields so that unbind can
 * remove those listeners, which hold references to the activity. Every lookup is required, so a
 * layout missing any of these ids throws at bind time.
 */
package com.selmenia.onlinesadik.ui.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View passwordTextView;

  private View signInView;

  private View privacyPolicyView;

  private View restorePasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, views are looked up under the window's decor view, which covers the
    // whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    // One lookup serves both the field and the editor listener, so the view is cast separately
    // afterward.
    view = Utils.findRequiredView(source, R.id.password, "field 'mPasswordEditText' and method 'onDoneClick'");
    target.mPasswordEditText = Utils.castView(view, R.id.password, "field 'mPasswordEditText'", EditText.class);
    passwordTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The action id is passed through, and onDoneClick's return value decides whether the
        // event counts as handled.
        return target.onDoneClick(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onLoginClick'");
    signInView = view;
    // The debouncing listener drops clicks that follow another one too closely, so a double tap
    // starts only one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openPrivacyPolicy(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_restore_password, "method 'openRestorePassword'");
    restorePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openRestorePassword(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null and listeners removed so the views no longer reach the activity after
    // unbind.
    target.backImageView = null;
    target.mCountryCodePicker = null;
    target.phoneNumberEditText = null;
    target.mPasswordEditText = null;

    ((TextView) passwordTextView).setOnEditorActionListener(null);
    passwordTextView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    restorePasswordView.setOnClickListener(null);
    restorePasswordView = null;
  }
}
