/*
 * Binds a CategoryItemView to its layout. The constructor finds the required TextView with id
 * titleTextView under the source view and stores it in the item's field; the one-argument form
 * searches the item view itself. unbind() clears that field and nulls target, so a second call
 * throws IllegalStateException.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class SearchListFragment$CategoryItemView_ViewBinding implements Unbinder {
  private SearchListFragment.CategoryItemView target;

  public SearchListFragment$CategoryItemView_ViewBinding(SearchListFragment.CategoryItemView target) {
    this(target, target);
  }

  public SearchListFragment$CategoryItemView_ViewBinding(SearchListFragment.CategoryItemView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchListFragment.CategoryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
