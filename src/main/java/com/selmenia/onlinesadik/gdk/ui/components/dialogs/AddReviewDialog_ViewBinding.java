/*
 * Looks up the review dialog's cancel and send labels, its text field and its rating bar by
 * resource ID, stores them in the dialog's fields, and clears them on unbind. The one-argument
 * constructor searches the dialog window's decor view, while the two-argument form accepts any
 * root view. Each lookup throws if its view is missing or is of another type.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class AddReviewDialog_ViewBinding implements Unbinder {
  private AddReviewDialog target;

  public AddReviewDialog_ViewBinding(AddReviewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReviewDialog_ViewBinding(AddReviewDialog target, View source) {
    this.target = target;

    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
    target.complaintDetailsEditText = Utils.findRequiredViewAsType(source, R.id.complaintDetailsEditText, "field 'complaintDetailsEditText'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    AddReviewDialog target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTextView = null;
    target.sendTextView = null;
    target.complaintDetailsEditText = null;
    target.ratingBar = null;
  }
}
