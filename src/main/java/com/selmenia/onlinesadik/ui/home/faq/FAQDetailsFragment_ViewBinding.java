/*
 * ButterKnife binding for FAQDetailsFragment: the constructor looks up four views in the inflated
 * layout, writes them into the fragment's fields and wires the back image to onBackClick. unbind
 * clears all of these, and a binding can be unbound only once.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class FAQDetailsFragment_ViewBinding implements Unbinder {
  private FAQDetailsFragment target;

  private View backImageView;

  public FAQDetailsFragment_ViewBinding(FAQDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, putting the quoted name
    // in the message.
    target.faqCategoryTextView = Utils.findRequiredViewAsType(source, R.id.faqCategoryTextView, "field 'faqCategoryTextView'", TextView.class);
    target.faqTitleTextView = Utils.findRequiredViewAsType(source, R.id.faqTitleTextView, "field 'faqTitleTextView'", TextView.class);
    target.faqWebView = Utils.findRequiredViewAsType(source, R.id.faqWebView, "field 'faqWebView'", WebView.class);
    target.attachmentDocTextView = Utils.findRequiredViewAsType(source, R.id.attachmentDocTextView, "field 'attachmentDocTextView'", TextView.class);
    backImageView = Utils.findRequiredView(source, R.id.backImageView, "method 'onBackClick'");
    // The debouncing listener ignores repeat taps that arrive too soon after the first.
    backImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FAQDetailsFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqCategoryTextView = null;
    target.faqTitleTextView = null;
    target.faqWebView = null;
    target.attachmentDocTextView = null;

    // The listener is removed so the view stops holding a reference to the fragment.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
