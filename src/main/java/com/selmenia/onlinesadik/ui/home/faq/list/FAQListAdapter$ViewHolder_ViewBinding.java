/*
 * Binds the FAQ title view of one nested list row into its holder and clears it on unbind. A
 * missing view fails with the quoted field name, and a second unbind throws.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class FAQListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQListAdapter.ViewHolder target;

  public FAQListAdapter$ViewHolder_ViewBinding(FAQListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.faqTitleTextView = Utils.findRequiredViewAsType(source, R.id.faqTitleTextView, "field 'faqTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqTitleTextView = null;
  }
}
