/*
 * Connects AlertDialog's four view fields to views found in a source view and clears them again on
 * unbind; each lookup is required, so a layout missing one of the ids makes binding fail rather
 * than leave a null field.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  public AlertDialog_ViewBinding(AlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlertDialog_ViewBinding(AlertDialog target, View source) {
    this.target = target;

    // The title and message are also checked to be TextViews; the OK and cancel views may be any
    // View.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
    target.okView = Utils.findRequiredView(source, R.id.tv_ok, "field 'okView'");
    target.cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelView'");
  }

  @Override
  public void unbind() {
    AlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.okView = null;
    target.cancelView = null;
  }
}
