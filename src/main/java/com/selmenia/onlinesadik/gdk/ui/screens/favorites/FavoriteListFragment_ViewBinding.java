/*
 * Binds the favorites list fragment's toolbar (back button, title, right button and its icon),
 * container, empty-state view and list to views found by id under a source root, and nulls them
 * all on a single allowed unbind.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.favorites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView;

public final class FavoriteListFragment_ViewBinding implements Unbinder {
  private FavoriteListFragment target;

  public FavoriteListFragment_ViewBinding(FavoriteListFragment target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    // Title and right button use the short ids title and right, and the container uses
    // expand_elements, so field names and ids differ.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    target.emptyHolder = Utils.findRequiredViewAsType(source, R.id.emptyHolder, "field 'emptyHolder'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerListView.class);
  }

  @Override
  public void unbind() {
    FavoriteListFragment target = this.target;
    // A repeated unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
    target.rightButtonHolder = null;
    target.rightIcon = null;
    target.holder = null;
    target.emptyHolder = null;
    target.recyclerView = null;
  }
}
