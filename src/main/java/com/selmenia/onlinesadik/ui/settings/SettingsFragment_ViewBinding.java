/*
 * Connects the settings layout to the fragment. The constructor looks up each required widget by
 * id, casts it into the fragment's field, and attaches listeners that forward touches, text
 * changes and clicks to the fragment's handler methods. Every listened-to view and text watcher is
 * also kept here, so unbind can detach exactly those listeners and clear the fragment's fields. A
 * missing view or wrong type makes construction throw, with the description string naming the
 * field or method involved.
 */
package com.selmenia.onlinesadik.ui.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private SettingsFragment target;

  /**
   * Listened views are held apart from the fragment's fields because unbind nulls those fields
   * before removing listeners, and the icon and button views further down have no fragment field
   * at all.
   */
  private View chatNotifySwitchView;

  private View oldPasswordEditTextView;

  /**
   * Kept so the same instance can be passed to removeTextChangedListener in unbind.
   */
  private TextWatcher oldPasswordTextWatcher;

  private View showOldPassIconView;

  private View newPasswordEditTextView;

  private TextWatcher newPasswordTextWatcher;

  private View showNewPassIconView;

  private View repeatPasswordEditTextView;

  private TextWatcher repeatPasswordTextWatcher;

  private View showRepeatPassIconView;

  private View notificationsIconView;

  private View changePasswordButtonView;

  private View logOutButtonView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.notificationsTextView = Utils.findRequiredViewAsType(source, R.id.notificationsTextView, "field 'notificationsTextView'", TextView.class);
    // The description names both the field and the method, so a lookup failure points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.chatNotifySwitch, "field 'chatNotifySwitch' and method 'onChatNotifySwitchTouch'");
    target.chatNotifySwitch = Utils.castView(view, R.id.chatNotifySwitch, "field 'chatNotifySwitch'", Switch.class);
    chatNotifySwitchView = view;
    // Returns the fragment's result, which is always true, so the switch's own touch handling
    // never runs and it cannot flip itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onChatNotifySwitchTouch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.oldPasswordEditText, "field 'oldPasswordEditText' and method 'onTextChanged'");
    target.oldPasswordEditText = Utils.castView(view, R.id.oldPasswordEditText, "field 'oldPasswordEditText'", EditText.class);
    oldPasswordEditTextView = view;
    // Only onTextChanged forwards; the other callbacks are empty. Every keystroke, paste or
    // setText in this field, including resetPasswordFields, therefore clears the error marks.
    oldPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.showOldPassView, "field 'showOldPassView' and method 'onShowPassClick'");
    target.showOldPassView = Utils.castView(view, R.id.showOldPassView, "field 'showOldPassView'", ImageView.class);
    showOldPassIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a fast double tap on the eye icon toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPassClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newPasswordEditText, "field 'newPasswordEditText' and method 'onTextChanged'");
    target.newPasswordEditText = Utils.castView(view, R.id.newPasswordEditText, "field 'newPasswordEditText'", EditText.class);
    newPasswordEditTextView = view;
    // Same forwarding as the old-password watcher; all three fields call the one handler, which
    // clears the marks on all three.
    newPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.showNewPassView, "field 'showNewPassView' and method 'onShowPassClick'");
    target.showNewPassView = Utils.castView(view, R.id.showNewPassView, "field 'showNewPassView'", ImageView.class);
    showNewPassIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPassClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeatPasswordEditText, "field 'repeatPasswordEditText' and method 'onTextChanged'");
    target.repeatPasswordEditText = Utils.castView(view, R.id.repeatPasswordEditText, "field 'repeatPasswordEditText'", EditText.class);
    repeatPasswordEditTextView = view;
    // Each field gets its own watcher instance so each can be removed individually.
    repeatPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(repeatPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.showRepeatPassView, "field 'showRepeatPassView' and method 'onShowPassClick'");
    target.showRepeatPassView = Utils.castView(view, R.id.showRepeatPassView, "field 'showRepeatPassView'", ImageView.class);
    showRepeatPassIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPassClick(p0);
      }
    });
    // This icon has no fragment field, only a click handler, so only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.notificationsImageView, "method 'onNotificationsClick'");
    notificationsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordButton, "method 'onChangePasswordClick'");
    changePasswordButtonView = view;
    // A second tap before the debouncer re-enables is dropped, so validation and the password
    // request run once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logOutButton, "method 'onLogoutClick'");
    logOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a repeated unbind throws
    // IllegalStateException instead of touching widgets again.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from referencing the bound widgets.
    target.notificationsTextView = null;
    target.chatNotifySwitch = null;
    target.oldPasswordEditText = null;
    target.showOldPassView = null;
    target.newPasswordEditText = null;
    target.showNewPassView = null;
    target.repeatPasswordEditText = null;
    target.showRepeatPassView = null;

    // Listeners are removed before the references are dropped, so the widgets stop calling into
    // the fragment.
    chatNotifySwitchView.setOnTouchListener(null);
    chatNotifySwitchView = null;
    ((TextView) oldPasswordEditTextView).removeTextChangedListener(oldPasswordTextWatcher);
    // Cleared only after the removal above, which needs this same instance.
    oldPasswordTextWatcher = null;
    oldPasswordEditTextView = null;
    showOldPassIconView.setOnClickListener(null);
    showOldPassIconView = null;
    ((TextView) newPasswordEditTextView).removeTextChangedListener(newPasswordTextWatcher);
    newPasswordTextWatcher = null;
    newPasswordEditTextView = null;
    showNewPassIconView.setOnClickListener(null);
    showNewPassIconView = null;
    ((TextView) repeatPasswordEditTextView).removeTextChangedListener(repeatPasswordTextWatcher);
    repeatPasswordTextWatcher = null;
    repeatPasswordEditTextView = null;
    showRepeatPassIconView.setOnClickListener(null);
    showRepeatPassIconView = null;
    notificationsIconView.setOnClickListener(null);
    notificationsIconView = null;
    changePasswordButtonView.setOnClickListener(null);
    changePasswordButtonView = null;
    logOutButtonView.setOnClickListener(null);
    logOutButtonView = null;
  }
}
