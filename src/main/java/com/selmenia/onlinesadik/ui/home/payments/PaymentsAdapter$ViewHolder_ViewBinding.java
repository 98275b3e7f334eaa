/*
 * Looks up the three text views of one payment row inside the row's view and stores them in the
 * holder's fields. unbind later sets those fields back to null and drops this binding's link to
 * the holder.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class PaymentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentsAdapter.ViewHolder target;

  @UiThread
  public PaymentsAdapter$ViewHolder_ViewBinding(PaymentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has another type. The
    // quoted field name appears in that error.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.sumTextView = Utils.findRequiredViewAsType(source, R.id.sumTextView, "field 'sumTextView'", TextView.class);
    target.monthsTextView = Utils.findRequiredViewAsType(source, R.id.monthsTextView, "field 'monthsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.sumTextView = null;
    target.monthsTextView = null;
  }
}
