/*
 * Finds the back button, placeholder text and payments list inside the fragment's root view and
 * assigns them to its fields. unbind later sets all three fields to null and drops this binding's
 * link to the fragment.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class PaymentsFragment_ViewBinding implements Unbinder {
  private PaymentsFragment target;

  @UiThread
  public PaymentsFragment_ViewBinding(PaymentsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or holds another view type, so
    // fragment_payments must contain all three views.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.placeholderTextView = Utils.findRequiredViewAsType(source, R.id.placeholderTextView, "field 'placeholderTextView'", TextView.class);
    target.paymentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.paymentsRecyclerView, "field 'paymentsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsFragment target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.placeholderTextView = null;
    target.paymentsRecyclerView = null;
  }
}
