/*
 * Binds CameraComplainDialog's cancel and send text views and routes check changes of the three
 * reason radio buttons to onRadioButtonCheckChanged. The radio views are kept in this object only
 * so that unbind can detach their listeners; unbind then clears the dialog's fields and these
 * references. Each view is required, so a missing id makes binding fail at once.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class CameraComplainDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind; a second call throws instead of touching the dialog again.
   */
  private CameraComplainDialog target;

  private View qualityRadioButtonView;

  private View brokenRadioButtonView;

  private View overviewRadioButtonView;

  public CameraComplainDialog_ViewBinding(CameraComplainDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraComplainDialog_ViewBinding(final CameraComplainDialog target, View source) {
    this.target = target;

    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
    View view;
    // Each of the three radio buttons gets its own listener that passes the button and its new
    // state straight to the dialog, which keeps only the checked button's label.
    view = Utils.findRequiredView(source, R.id.qualityRadioButton, "method 'onRadioButtonCheckChanged'");
    qualityRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.brokenRadioButton, "method 'onRadioButtonCheckChanged'");
    brokenRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.overviewRadioButton, "method 'onRadioButtonCheckChanged'");
    overviewRadioButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    CameraComplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTextView = null;
    target.sendTextView = null;

    ((CompoundButton) qualityRadioButtonView).setOnCheckedChangeListener(null);
    qualityRadioButtonView = null;
    ((CompoundButton) brokenRadioButtonView).setOnCheckedChangeListener(null);
    brokenRadioButtonView = null;
    ((CompoundButton) overviewRadioButtonView).setOnCheckedChangeListener(null);
    overviewRadioButtonView = null;
  }
}
