/*
 * Connects the activity's annotated fields and click handlers to views in its layout, and undoes
 * that later. The constructor looks up ten views by id and stores them in the activity, then gives
 * four views click listeners that forward to the activity's handler methods. Those four views are
 * kept in fields so unbind can detach their listeners. unbind may run only once per binding.
 */
package com.selmenia.onlinesadik.ui.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.widget.TimerView;

public class RestorePasswordActivity_ViewBinding implements Unbinder {
  private RestorePasswordActivity target;

  private View backImageView;

  private View rememberedPasswordTextView;

  private View send;

  private View next;

  public RestorePasswordActivity_ViewBinding(RestorePasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RestorePasswordActivity_ViewBinding(final RestorePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field, so layout ids and field types must match.
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    target.codePicker = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'codePicker'", CountryCodePicker.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TimerView.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'smsCode'", EditText.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.resendCodeTextView = Utils.findRequiredViewAsType(source, R.id.resendCodeTextView, "field 'resendCodeTextView'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.phoneLabelTextView = Utils.findRequiredViewAsType(source, R.id.numberPhoneTextView, "field 'phoneLabelTextView'", TextView.class);
    target.inputNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.inputNewPasswordEditText, "field 'inputNewPasswordEditText'", TextView.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeatPasswordEditText, "field 'repeatPasswordEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onBackImagePressed'");
    backImageView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImagePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rememberedPasswordTextView, "method 'rememberPassword'");
    rememberedPasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rememberPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onSendClick'");
    send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    // The next button calls the handler named onClick, which validates and submits the new
    // password.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RestorePasswordActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because the views are set to null here, the activity's timer finish listener checks timer
    // for null before using it.
    target.phoneNumberEditText = null;
    target.codePicker = null;
    target.timer = null;
    target.smsCode = null;
    target.viewFlipper = null;
    target.resendCodeTextView = null;
    target.time = null;
    target.phoneLabelTextView = null;
    target.inputNewPasswordEditText = null;
    target.repeatPasswordEditText = null;

    // Removing the listeners stops the views from holding references to the activity's handlers.
    backImageView.setOnClickListener(null);
    backImageView = null;
    rememberedPasswordTextView.setOnClickListener(null);
    rememberedPasswordTextView = null;
    send.setOnClickListener(null);
    send = null;
    next.setOnClickListener(null);
    next = null;
  }
}
