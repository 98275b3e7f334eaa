/*
 * Connects a SearchListFragment's view fields to the views of its inflated layout, and releases
 * them later. The constructor looks up each view by resource id under source and assigns it to the
 * fragment's matching field. unbind nulls the same fields and forgets the fragment. unbind must
 * follow construction and can succeed only once.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView;

public final class SearchListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards, which makes a second unbind throw.
   */
  private SearchListFragment target;

  public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
    this.target = target;

    // A lookup throws if the id is absent under source or the view is not the requested class, and
    // names the quoted field in the message.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.rightFavorite = Utils.findRequiredViewAsType(source, R.id.rightFavorite, "field 'rightFavorite'", FrameLayout.class);
    target.rightFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.rightFavoriteIcon, "field 'rightFavoriteIcon'", ImageView.class);
    target.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    // Two RecyclerListView fields come from separate ids, recycler and recyclerForItems, so each
    // field holds its own list view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerListView.class);
    target.recyclerForItems = Utils.findRequiredViewAsType(source, R.id.recyclerForItems, "field 'recyclerForItems'", RecyclerListView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    // progressBar is requested as an ImageView, so the layout's view with this id must be an
    // ImageView or subclass, or the lookup throws.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ImageView.class);
    target.emptyHolder = Utils.findRequiredViewAsType(source, R.id.emptyHolder, "field 'emptyHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields is what turns any later unbind call into an
    // IllegalStateException.
    this.target = null;

    // Each field assigned in the constructor is reset here, so the fragment no longer references
    // the views.
    target.backButton = null;
    target.titleTextView = null;
    target.rightFavorite = null;
    target.rightFavoriteIcon = null;
    target.rightButtonHolder = null;
    target.rightIcon = null;
    target.holder = null;
    target.recyclerView = null;
    target.recyclerForItems = null;
    target.searchEditText = null;
    target.progressBar = null;
    target.emptyHolder = null;
  }
}
