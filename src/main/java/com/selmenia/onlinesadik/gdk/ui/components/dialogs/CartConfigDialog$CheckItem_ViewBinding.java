/*
 * Connects a CartConfigDialog.CheckItem row to its three views and later releases them, so the
 * row's image and text fields are filled from its own layout without manual lookups.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

// Class name is looked up by ButterKnife at runtime.
public final class CartConfigDialog$CheckItem_ViewBinding implements Unbinder {
    private CartConfigDialog.CheckItem target;

    /**
     * With no separate root given, the item itself is the view tree searched, which works because
     * CheckItem is a view that holds its inflated layout.
     */
    public CartConfigDialog$CheckItem_ViewBinding(CartConfigDialog.CheckItem target) {
        this(target, target);
    }

    public CartConfigDialog$CheckItem_ViewBinding(CartConfigDialog.CheckItem target, View view) {
        this.target = target;

        // The view with id checkItem is stored in checkItemImageView; the quoted field name only
        // labels the error raised when a required view is missing or has the wrong type.
        target.checkItemImageView = Utils.findRequiredViewAsType(view, R.id.checkItem, "field 'checkItemImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(view, R.id.price, "field 'priceTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CartConfigDialog.CheckItem target = this.target;
        if (target == null) {
            // A binding can be released only once, because its reference to the row is cleared
            // before the row's fields are.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.checkItemImageView = null;
        target.titleTextView = null;
        target.priceTextView = null;
    }
}
