/*
 * Connects the views of an edit-profile layout to an EditProfileFragment's fields, and routes
 * their text changes and clicks to the fragment's methods through ButterKnife's Unbinder contract.
 * The constructor looks up each view in the source view by id, and keeps the views that receive
 * listeners so that the same instances can be detached later. unbind is meant to be called once:
 * it nulls every bound fragment field and removes each listener the constructor attached. A second
 * call throws, because the stored target is already null.
 */
package com.selmenia.onlinesadik.ui.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.widget.TimerView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private EditProfileFragment target;

  /**
   * Kept so unbind removes the watcher from the same view it was added to.
   */
  private View phoneNumberView;

  private TextWatcher phoneNumberTextWatcher;

  /**
   * Views whose click listeners unbind resets, kept for that purpose only.
   */
  private View sendSmsView;

  private View addChildView;

  private View applyView;

  private View smsCodeView;

  private TextWatcher smsCodeTextWatcher;

  /**
   * Each findRequired lookup throws if the id is missing from source or the view has the wrong
   * type. A layout without any of these views therefore fails here, when the binding is built,
   * rather than at first use. The quoted descriptions only appear in that failure message.
   */
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.add_image_view, "field 'addImageView'", ImageView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name_edit_text, "field 'lastNameEditText'", EditText.class);
    target.patronymicEditText = Utils.findRequiredViewAsType(source, R.id.patronymic_edit_text, "field 'patronymicEditText'", EditText.class);
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.genderRadioGroup, "field 'genderRadioGroup'", RadioGroup.class);
    target.aboutEditText = Utils.findRequiredViewAsType(source, R.id.about_edit_text, "field 'aboutEditText'", EditText.class);
    target.childrenRecyclerView = Utils.findRequiredViewAsType(source, R.id.children_recycler_view, "field 'childrenRecyclerView'", RecyclerView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_image_view, "field 'backImageView'", ImageView.class);
    target.children_container = Utils.findRequiredView(source, R.id.children_container, "field 'children_container'");
    target.phoneVisibilitySwitch = Utils.findRequiredViewAsType(source, R.id.phone_visibility_switch, "field 'phoneVisibilitySwitch'", Switch.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'countryCodePicker'", CountryCodePicker.class);
    // Looked up once as a plain View, so the same instance is cast into the field and also
    // receives the text watcher.
    view = Utils.findRequiredView(source, R.id.phone_number_edit_text, "field 'phoneNumberEditText' and method 'onPhoneFieldTextChanged'");
    target.phoneNumberEditText = Utils.castView(view, R.id.phone_number_edit_text, "field 'phoneNumberEditText'", EditText.class);
    phoneNumberView = view;
    // Only onTextChanged forwards, so the fragment hears about every edit without arguments and
    // must read the field itself.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneFieldTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.send_sms_to_number, "field 'sendSmsTextView' and method 'sendSmsToNumber'");
    target.sendSmsTextView = Utils.castView(view, R.id.send_sms_to_number, "field 'sendSmsTextView'", TextView.class);
    sendSmsView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run, so a burst of taps yields one sendSmsToNumber call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsToNumber();
      }
    });
    target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", ViewGroup.class);
    target.numberPhoneTextView = Utils.findRequiredViewAsType(source, R.id.numberPhoneTextView, "field 'numberPhoneTextView'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TimerView.class);
    target.resendCodeTextView = Utils.findRequiredViewAsType(source, R.id.resendCodeTextView, "field 'resendCodeTextView'", TextView.class);
    // No field is bound for this view; it is looked up only to trigger addChild.
    view = Utils.findRequiredView(source, R.id.add_child_text_view, "method 'addChild'");
    addChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addChild();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_image_view, "method 'save'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // Unlike the phone watcher, this one passes the current text to the fragment.
    view = Utils.findRequiredView(source, R.id.codeEditText, "method 'onSmsCodeTextChanged'");
    smsCodeView = view;
    smsCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSmsCodeTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call trips the guard above.
    this.target = null;

    target.avatarImageView = null;
    target.addImageView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.patronymicEditText = null;
    target.genderRadioGroup = null;
    target.aboutEditText = null;
    target.childrenRecyclerView = null;
    target.backImageView = null;
    target.children_container = null;
    target.phoneVisibilitySwitch = null;
    target.countryCodePicker = null;
    target.phoneNumberEditText = null;
    target.sendSmsTextView = null;
    target.smsCodeLayout = null;
    target.numberPhoneTextView = null;
    target.timer = null;
    target.resendCodeTextView = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    // The watcher is removed before either reference is dropped, because the removal needs both.
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    // Clearing the listener stops clicks on this view from reaching the fragment after unbinding.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    addChildView.setOnClickListener(null);
    addChildView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    smsCodeView = null;
  }
}
