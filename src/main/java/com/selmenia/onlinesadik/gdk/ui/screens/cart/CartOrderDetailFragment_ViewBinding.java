/*
 * Binds the order detail fragment's header, service line, summary, comment, customer name,
 * address, phone and modal background to views looked up by id under a source root, then nulls
 * them on unbind. Unlike the edit screen, the customer data sits in TextView fields, so the layout
 * must supply TextViews for these ids or the lookup throws. Construction plus one unbind make up
 * the whole lifecycle; a second unbind throws.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class CartOrderDetailFragment_ViewBinding implements Unbinder {
  private CartOrderDetailFragment target;

  public CartOrderDetailFragment_ViewBinding(CartOrderDetailFragment target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    // The title field reads the id idNameTextView rather than titleTextView, unlike the other cart
    // screens.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.idNameTextView, "field 'titleTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
    target.serviceCountTextView = Utils.findRequiredViewAsType(source, R.id.serviceCountTextView, "field 'serviceCountTextView'", TextView.class);
    target.servicePriceTextView = Utils.findRequiredViewAsType(source, R.id.servicePriceTextView, "field 'servicePriceTextView'", TextView.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.summaryTextView, "field 'summaryTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'", TextView.class);
    // Last required lookup; a missing id anywhere above stops binding and leaves the fields bound
    // so far set.
    target.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CartOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind throw.
    this.target = null;

    // Each field bound in the constructor is nulled here, so adding a binding means adding its
    // clearing line as well.
    target.backButton = null;
    target.titleTextView = null;
    target.statusTextView = null;
    target.serviceNameTextView = null;
    target.serviceCountTextView = null;
    target.servicePriceTextView = null;
    target.summaryTextView = null;
    target.commentTextView = null;
    target.nameTextView = null;
    target.addressTextView = null;
    target.phoneNumberTextView = null;
    target.modalBackground = null;
  }
}
