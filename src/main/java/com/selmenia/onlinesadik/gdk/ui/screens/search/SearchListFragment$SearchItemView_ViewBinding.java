/*
 * Binds a SearchItemView to its layout. The constructor finds two required TextViews,
 * searchItemTitleTextView into titleTextView and categoryTextView into categoryTextView, under the
 * source view or, with one argument, under the item view itself. unbind() nulls target first and
 * then both fields, so any second call throws IllegalStateException.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class SearchListFragment$SearchItemView_ViewBinding implements Unbinder {
  private SearchListFragment.SearchItemView target;

  public SearchListFragment$SearchItemView_ViewBinding(SearchListFragment.SearchItemView target) {
    this(target, target);
  }

  public SearchListFragment$SearchItemView_ViewBinding(SearchListFragment.SearchItemView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.searchItemTitleTextView, "field 'titleTextView'", TextView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchListFragment.SearchItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.categoryTextView = null;
  }
}
