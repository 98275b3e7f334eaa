/*
 * Binds the cart finish dialog's three action labels and its close icon into the dialog's fields,
 * finding them by ID under the decor view or a given root, and nulls them on unbind. Construction
 * has to happen once the dialog's layout is set, because every lookup is required and throws if
 * its view is not there.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class CartFinishDialog_ViewBinding implements Unbinder {
  private CartFinishDialog target;

  public CartFinishDialog_ViewBinding(CartFinishDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CartFinishDialog_ViewBinding(CartFinishDialog target, View source) {
    this.target = target;

    target.goToCartButton = Utils.findRequiredViewAsType(source, R.id.goToCart, "field 'goToCartButton'", TextView.class);
    target.purchaseNowButton = Utils.findRequiredViewAsType(source, R.id.purchaseNow, "field 'purchaseNowButton'", TextView.class);
    target.stayInMarketButton = Utils.findRequiredViewAsType(source, R.id.stayInMarket, "field 'stayInMarketButton'", TextView.class);
    // Only the close control is an ImageView and the other three are TextViews, so each cast type
    // must match the layout.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    CartFinishDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind works only once: after target is null, the check above rejects a repeated call.
    this.target = null;

    target.goToCartButton = null;
    target.purchaseNowButton = null;
    target.stayInMarketButton = null;
    target.closeButton = null;
  }
}
