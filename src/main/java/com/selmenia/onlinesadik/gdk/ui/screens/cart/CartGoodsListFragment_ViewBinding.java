/*
 * Binds the cart goods list fragment's back button, title, container, list and empty-state view to
 * views found by id under a source root, and clears them on unbind, which may run only once.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView;

public final class CartGoodsListFragment_ViewBinding implements Unbinder {
  private CartGoodsListFragment target;

  public CartGoodsListFragment_ViewBinding(CartGoodsListFragment target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The field holder reads the id expand_elements and recyclerView reads recycler, so these
    // names do not match the layout ids.
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerListView.class);
    target.emptyHolder = Utils.findRequiredViewAsType(source, R.id.emptyHolder, "field 'emptyHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CartGoodsListFragment target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
    target.holder = null;
    target.recyclerView = null;
    target.emptyHolder = null;
  }
}
