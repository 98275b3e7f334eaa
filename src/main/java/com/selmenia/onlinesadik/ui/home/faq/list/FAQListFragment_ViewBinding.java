/*
 * Connects the fragment's fields and two callbacks to views in its layout, and disconnects them in
 * unbind. The constructor looks up each required view and fails with the quoted description if one
 * is absent. Text changes in the search field go to onSearchTextChanged, and clicks on the back
 * view go to onBackClick. The search view, its watcher and the back view are kept in fields
 * because unbind needs them to remove the listeners.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class FAQListFragment_ViewBinding implements Unbinder {
  private FAQListFragment target;

  private View searchEditTextView;

  private TextWatcher searchEditTextWatcher;

  private View backImageView;

  public FAQListFragment_ViewBinding(final FAQListFragment target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    target.placeholderGroup = Utils.findRequiredViewAsType(source, R.id.placeholderGroup, "field 'placeholderGroup'", Group.class);
    target.faqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faqRecyclerView, "field 'faqRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchEditText, "field 'searchEditText' and method 'onSearchTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    searchEditTextView = view;
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    target.searchImageView = Utils.findRequiredViewAsType(source, R.id.searchImageView, "field 'searchImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onBackClick'");
    backImageView = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FAQListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.placeholderGroup = null;
    target.faqRecyclerView = null;
    target.searchEditText = null;
    target.searchImageView = null;
    target.titleTextView = null;

    ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
    searchEditTextWatcher = null;
    searchEditTextView = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
