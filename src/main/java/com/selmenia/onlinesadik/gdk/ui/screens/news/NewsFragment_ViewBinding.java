/*
 * Connects a NewsFragment's view fields to the views of its inflated layout, and releases them
 * later. The constructor looks up each view by resource id under the given source view and writes
 * it straight into the fragment's field. unbind nulls those same fields and drops the held
 * fragment. The constructor must run before unbind, and unbind works only once per instance.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView;

public final class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is what marks the bindings as already
   * cleared.
   */
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and throws if the view is missing or not of the
    // given class; the quoted field text goes into that error. A throw partway through leaves
    // earlier fields already assigned.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    // The field holder is bound to the view with id expand_elements.
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    target.favoritesButton = Utils.findRequiredViewAsType(source, R.id.favorites_button, "field 'favoritesButton'", FrameLayout.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", FrameLayout.class);
    target.searchButtonIcon = Utils.findRequiredViewAsType(source, R.id.search_button_icon, "field 'searchButtonIcon'", ImageView.class);
    target.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
    target.emptyHolder = Utils.findRequiredViewAsType(source, R.id.emptyHolder, "field 'emptyHolder'", FrameLayout.class);
    target.sortButton = Utils.findRequiredViewAsType(source, R.id.sort_type_button, "field 'sortButton'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerListView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling this.target first means a repeated call fails the null
    // check and throws instead of clearing twice.
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment stop referencing the views; this list must match the
    // fields the constructor assigned.
    target.backButton = null;
    target.titleTextView = null;
    target.rightButtonHolder = null;
    target.rightIcon = null;
    target.holder = null;
    target.favoritesButton = null;
    target.searchButton = null;
    target.searchButtonIcon = null;
    target.modalBackground = null;
    target.emptyHolder = null;
    target.sortButton = null;
    target.recyclerView = null;
  }
}
