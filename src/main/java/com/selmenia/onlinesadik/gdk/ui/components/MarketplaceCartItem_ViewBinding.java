/*
 * Wires fifteen child views of a MarketplaceCartItem layout to the item's fields in one pass, and
 * clears them in the same order on unbind. Each lookup requires the id to exist and the view to
 * match the stated class. A layout change that drops or retypes one of these views therefore makes
 * construction fail at once instead of later, when the view is used.
 */
package com.selmenia.onlinesadik.gdk.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class MarketplaceCartItem_ViewBinding implements Unbinder {
  private MarketplaceCartItem target;

  public MarketplaceCartItem_ViewBinding(MarketplaceCartItem target) {
    this(target, target);
  }

  public MarketplaceCartItem_ViewBinding(MarketplaceCartItem target, View source) {
    this.target = target;

    // The field name differs from the id here: identifierTextView reads R.id.identifier.
    target.identifierTextView = Utils.findRequiredViewAsType(source, R.id.identifier, "field 'identifierTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    // The write, remove, edit and purchase buttons are all bound as TextView, so any TextView
    // subclass is accepted at these ids.
    target.writeButton = Utils.findRequiredViewAsType(source, R.id.writeButton, "field 'writeButton'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
    target.servicePriceTextView = Utils.findRequiredViewAsType(source, R.id.servicePriceTextView, "field 'servicePriceTextView'", TextView.class);
    target.serviceCountTextView = Utils.findRequiredViewAsType(source, R.id.serviceCountTextView, "field 'serviceCountTextView'", TextView.class);
    // The view at additionalServices must be a LinearLayout, or this lookup fails.
    target.additionalServicesLinearLayout = Utils.findRequiredViewAsType(source, R.id.additionalServices, "field 'additionalServicesLinearLayout'", LinearLayout.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.summaryTextView, "field 'summaryTextView'", TextView.class);
    // Unlike the other buttons, more_button is bound as an ImageView.
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'moreButton'", ImageView.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.removeButton, "field 'removeButton'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.editButton, "field 'editButton'", TextView.class);
    target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchaseButton, "field 'purchaseButton'", TextView.class);
    // Both holders are LinearLayouts. The purchased one goes into a field named
    // purchasedHolderButton, although its id is purchasedHolder.
    target.nonPurchasedHolder = Utils.findRequiredViewAsType(source, R.id.nonPurchasedHolder, "field 'nonPurchasedHolder'", LinearLayout.class);
    target.purchasedHolderButton = Utils.findRequiredViewAsType(source, R.id.purchasedHolder, "field 'purchasedHolderButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MarketplaceCartItem target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identifierTextView = null;
    target.statusTextView = null;
    target.writeButton = null;
    target.titleTextView = null;
    target.serviceNameTextView = null;
    target.servicePriceTextView = null;
    target.serviceCountTextView = null;
    target.additionalServicesLinearLayout = null;
    target.summaryTextView = null;
    target.moreButton = null;
    target.removeButton = null;
    target.editButton = null;
    target.purchaseButton = null;
    target.nonPurchasedHolder = null;
    target.purchasedHolderButton = null;
  }
}
