/*
 * Finds the cart configuration dialog's cancel and next labels and its options container under the
 * given root view, and writes them into the dialog; unbind drops them again. Each required lookup
 * throws if its ID is absent or the view is not the requested type.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class CartConfigDialog_ViewBinding implements Unbinder {
  private CartConfigDialog target;

  public CartConfigDialog_ViewBinding(CartConfigDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CartConfigDialog_ViewBinding(CartConfigDialog target, View source) {
    this.target = target;

    // The field named cancelButton is bound to the cancelTextView ID and is typed as a TextView.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelTextView, "field 'cancelButton'", TextView.class);
    target.nextTextView = Utils.findRequiredViewAsType(source, R.id.nextTextView, "field 'nextTextView'", TextView.class);
    target.optionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.options_holder, "field 'optionsLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartConfigDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call hits the check above and throws.
    this.target = null;

    target.cancelButton = null;
    target.nextTextView = null;
    target.optionsLinearLayout = null;
  }
}
