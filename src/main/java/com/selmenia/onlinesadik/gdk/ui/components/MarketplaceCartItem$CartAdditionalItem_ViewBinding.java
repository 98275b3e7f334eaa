/*
 * Looks up the two text views of a MarketplaceCartItem.CartAdditionalItem by id in a source view
 * and stores them in the target, then nulls them again in unbind. The one-argument constructor
 * uses the target itself as the source. unbind works once: it clears the stored target, so a
 * second call throws.
 */
package com.selmenia.onlinesadik.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class MarketplaceCartItem$CartAdditionalItem_ViewBinding implements Unbinder {
  private MarketplaceCartItem.CartAdditionalItem target;

  public MarketplaceCartItem$CartAdditionalItem_ViewBinding(MarketplaceCartItem.CartAdditionalItem target) {
    this(target, target);
  }

  public MarketplaceCartItem$CartAdditionalItem_ViewBinding(MarketplaceCartItem.CartAdditionalItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view is not a TextView, and
    // the quoted field name appears in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketplaceCartItem.CartAdditionalItem target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.titleTextView = null;
    target.priceTextView = null;
  }
}
