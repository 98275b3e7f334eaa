/*
 * Binds ComplainDialog's five view fields and forwards check changes of the spam, insult and other
 * radio buttons to onRadioButtonCheckChanged. Spam and insult are looked up once and serve both as
 * typed fields and as listener sources, while other is only a listener source. References to the
 * three radio views are held here so that unbind can remove their listeners after clearing the
 * dialog's fields. Any missing id makes binding fail.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class ComplainDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private ComplainDialog target;

  private View spamRadioButtonView;

  private View insultRadioButtonView;

  private View otherRadioButtonView;

  public ComplainDialog_ViewBinding(ComplainDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplainDialog_ViewBinding(final ComplainDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spamRadioButton, "field 'spamRadioButton' and method 'onRadioButtonCheckChanged'");
    // castView checks that the found view is a RadioButton; if the id names another type, binding
    // fails here before the listener is set.
    target.spamRadioButton = Utils.castView(view, R.id.spamRadioButton, "field 'spamRadioButton'", RadioButton.class);
    spamRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.insultRadioButton, "field 'insultRadioButton' and method 'onRadioButtonCheckChanged'");
    target.insultRadioButton = Utils.castView(view, R.id.insultRadioButton, "field 'insultRadioButton'", RadioButton.class);
    insultRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    target.complaintDetailsEditText = Utils.findRequiredViewAsType(source, R.id.complaintDetailsEditText, "field 'complaintDetailsEditText'", EditText.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
    // The other button has no field in the dialog, so only its view is stored here for unbind.
    view = Utils.findRequiredView(source, R.id.otherRadioButton, "method 'onRadioButtonCheckChanged'");
    otherRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    ComplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spamRadioButton = null;
    target.insultRadioButton = null;
    target.complaintDetailsEditText = null;
    target.cancelTextView = null;
    target.sendTextView = null;

    ((CompoundButton) spamRadioButtonView).setOnCheckedChangeListener(null);
    spamRadioButtonView = null;
    ((CompoundButton) insultRadioButtonView).setOnCheckedChangeListener(null);
    insultRadioButtonView = null;
    ((CompoundButton) otherRadioButtonView).setOnCheckedChangeListener(null);
    otherRadioButtonView = null;
  }
}
