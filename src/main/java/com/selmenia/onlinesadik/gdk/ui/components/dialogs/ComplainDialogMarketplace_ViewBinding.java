/*
 * Connects the marketplace complaint dialog's detail text field and its cancel and send labels to
 * the dialog's fields by resource ID, and releases them on unbind. The single-argument constructor
 * uses the dialog window's decor view as the search root.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class ComplainDialogMarketplace_ViewBinding implements Unbinder {
  private ComplainDialogMarketplace target;

  public ComplainDialogMarketplace_ViewBinding(ComplainDialogMarketplace target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplainDialogMarketplace_ViewBinding(ComplainDialogMarketplace target, View source) {
    this.target = target;

    target.complaintDetailsEditText = Utils.findRequiredViewAsType(source, R.id.complaintDetailsEditText, "field 'complaintDetailsEditText'", EditText.class);
    // The cancelTextView and sendTextView fields read the cancelButton and sendButton IDs, so a
    // layout change must keep those IDs.
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelTextView'", TextView.class);
    target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'sendTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplainDialogMarketplace target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing target first lets the null check detect a second unbind.
    this.target = null;

    target.complaintDetailsEditText = null;
    target.cancelTextView = null;
    target.sendTextView = null;
  }
}
