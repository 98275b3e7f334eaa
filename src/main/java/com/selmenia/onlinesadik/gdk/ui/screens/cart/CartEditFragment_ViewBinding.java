/*
 * Binds the cart edit fragment's header, service summary, customer form fields, country code
 * picker and action buttons to views found by id under a given root, and releases them on unbind.
 * Every lookup is required, so the layout passed as source must contain all eighteen ids with
 * matching view types or construction fails. Several fields read ids with different names, so
 * renaming a field or an id means checking both sides. unbind drops the target reference first,
 * then each field, and throws if called twice.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.cart;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;

public final class CartEditFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it.
   */
  private CartEditFragment target;

  public CartEditFragment_ViewBinding(CartEditFragment target, View source) {
    // Stored before the lookups; if a lookup throws, the fields bound before it stay set on the
    // fragment.
    this.target = target;

    // The back button is found under the generic id back, not an id matching the field name.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
    target.serviceCountTextView = Utils.findRequiredViewAsType(source, R.id.serviceCountTextView, "field 'serviceCountTextView'", TextView.class);
    target.servicePriceTextView = Utils.findRequiredViewAsType(source, R.id.servicePriceTextView, "field 'servicePriceTextView'", TextView.class);
    target.editAdditionalButton = Utils.findRequiredViewAsType(source, R.id.editAdditionalButton, "field 'editAdditionalButton'", LinearLayout.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.summaryTextView, "field 'summaryTextView'", TextView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    target.houseNumberEditText = Utils.findRequiredViewAsType(source, R.id.houseNumberEditText, "field 'houseNumberEditText'", EditText.class);
    target.apartmentNumberEditText = Utils.findRequiredViewAsType(source, R.id.apartmentNumberEditText, "field 'apartmentNumberEditText'", EditText.class);
    // The field mCountryCodePicker reads the id countryCode, and the view's class must be the
    // hbb20 CountryCodePicker widget or the lookup throws.
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchaseButton, "field 'purchaseButton'", FrameLayout.class);
    target.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'moreButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    CartEditFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, working through the local copy, so
    // this binding no longer holds the fragment.
    this.target = null;

    // Nulling each field lets the fragment outlive its view hierarchy without keeping those views
    // reachable through these fields.
    target.backButton = null;
    target.titleTextView = null;
    target.statusTextView = null;
    target.serviceNameTextView = null;
    target.serviceCountTextView = null;
    target.servicePriceTextView = null;
    target.editAdditionalButton = null;
    target.summaryTextView = null;
    target.commentEditText = null;
    target.nameEditText = null;
    target.addressEditText = null;
    target.houseNumberEditText = null;
    target.apartmentNumberEditText = null;
    target.mCountryCodePicker = null;
    target.phoneNumberEditText = null;
    target.purchaseButton = null;
    target.modalBackground = null;
    target.moreButton = null;
  }
}
