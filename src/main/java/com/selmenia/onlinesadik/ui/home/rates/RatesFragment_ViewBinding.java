/*
 * Finds the eight views the rates screen uses inside its root view and assigns them to the
 * fragment's fields. These are the back button, scroll view, rates list, promo group, promo input,
 * apply button, pay group and pay button. unbind later sets all eight fields to null and drops
 * this binding's link to the fragment.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class RatesFragment_ViewBinding implements Unbinder {
  private RatesFragment target;

  @UiThread
  public RatesFragment_ViewBinding(RatesFragment target, View source) {
    this.target = target;

    // Each required lookup throws if fragment_rates lacks the id or holds a view of another type.
    // The quoted field name identifies the failing view in that error.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ratesRecyclerView = Utils.findRequiredViewAsType(source, R.id.ratesRecyclerView, "field 'ratesRecyclerView'", RecyclerView.class);
    target.promoGroup = Utils.findRequiredViewAsType(source, R.id.promoGroup, "field 'promoGroup'", Group.class);
    target.promoEditText = Utils.findRequiredViewAsType(source, R.id.promoEditText, "field 'promoEditText'", EditText.class);
    target.applyPromoButton = Utils.findRequiredViewAsType(source, R.id.applyPromoButton, "field 'applyPromoButton'", Button.class);
    // The groups are typed as ConstraintLayout Group, so that the fragment can show or hide their
    // members with one visibility call.
    target.payGroup = Utils.findRequiredViewAsType(source, R.id.payGroup, "field 'payGroup'", Group.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.payButton, "field 'payButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesFragment target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.scrollView = null;
    target.ratesRecyclerView = null;
    target.promoGroup = null;
    target.promoEditText = null;
    target.applyPromoButton = null;
    target.payGroup = null;
    target.payButton = null;
  }
}
