/*
 * Looks up the radio button and the four text views of one rate-plan row and assigns them to the
 * holder's fields. unbind later sets all five fields to null and drops this binding's link to the
 * holder.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class RatesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RatesAdapter.ViewHolder target;

  @UiThread
  public RatesAdapter$ViewHolder_ViewBinding(RatesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row lacks the id or holds another view type, and names
    // the field in the error. The item_rate_plan layout must therefore contain all five views.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.termTextView = Utils.findRequiredViewAsType(source, R.id.termTextView, "field 'termTextView'", TextView.class);
    target.originPriceTextView = Utils.findRequiredViewAsType(source, R.id.originPriceTextView, "field 'originPriceTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'discountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.termTextView = null;
    target.originPriceTextView = null;
    target.priceTextView = null;
    target.discountTextView = null;
  }
}
