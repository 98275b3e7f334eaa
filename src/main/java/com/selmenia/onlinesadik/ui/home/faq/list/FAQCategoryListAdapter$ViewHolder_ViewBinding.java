/*
 * Binds the four views of one FAQ category row into its holder's fields and clears them again. The
 * constructor fills each field from the source view and fails with the quoted field name if a
 * required view is absent; unbind sets the fields back to null.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class FAQCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FAQCategoryListAdapter.ViewHolder target;

  public FAQCategoryListAdapter$ViewHolder_ViewBinding(FAQCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.faqCategoryTextView = Utils.findRequiredViewAsType(source, R.id.faqCategoryTextView, "field 'faqCategoryTextView'", TextView.class);
    target.faqItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.faqItemRecyclerView, "field 'faqItemRecyclerView'", RecyclerView.class);
    target.categoriesDelimiter = Utils.findRequiredView(source, R.id.categoriesDelimiter, "field 'categoriesDelimiter'");
    target.itemsDelimiter = Utils.findRequiredView(source, R.id.itemsDelimiter, "field 'itemsDelimiter'");
  }

  @Override
  public void unbind() {
    FAQCategoryListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqCategoryTextView = null;
    target.faqItemRecyclerView = null;
    target.categoriesDelimiter = null;
    target.itemsDelimiter = null;
  }
}
