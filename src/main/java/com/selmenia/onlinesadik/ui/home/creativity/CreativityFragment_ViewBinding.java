/*
 * Binds the fragment's views to its fields by id and attaches a text watcher on the search field
 * that forwards each change to onSearchTextChanged. The constructor looks up every required view
 * and throws if one is missing or has the wrong type. unbind nulls all the fields, detaches the
 * watcher and may run only once.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class CreativityFragment_ViewBinding implements Unbinder {
  private CreativityFragment target;

  /**
   * The search field is also held here as a plain View, so unbind can still remove the watcher
   * after the fragment's field is nulled.
   */
  private View view7f090354;

  private TextWatcher view7f090354TextWatcher;

  @UiThread
  public CreativityFragment_ViewBinding(final CreativityFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The view is found first and then cast. The description names both the field and the method,
    // so an error for a missing view reports both uses.
    view7f090354 = Utils.findRequiredView(source, R.id.searchEditText, "field 'searchEditText' and method 'onSearchTextChanged'");
    target.searchEditText = Utils.castView(view7f090354, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    // Only onTextChanged does work, and it passes the whole current text. Typing "ab" delivers "a"
    // and then "ab".
    view7f090354TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view7f090354).addTextChangedListener(view7f090354TextWatcher);
    target.searchImageView = Utils.findRequiredViewAsType(source, R.id.searchImageView, "field 'searchImageView'", ImageView.class);
    target.placeholderGroup = Utils.findRequiredViewAsType(source, R.id.placeholderGroup, "field 'placeholderGroup'", Group.class);
    target.contentGroup = Utils.findRequiredViewAsType(source, R.id.contentGroup, "field 'contentGroup'", Group.class);
    target.sortingTextView = Utils.findRequiredViewAsType(source, R.id.sortingTextView, "field 'sortingTextView'", TextView.class);
    target.viewTypeTextView = Utils.findRequiredViewAsType(source, R.id.viewTypeTextView, "field 'viewTypeTextView'", TextView.class);
    target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'itemsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreativityFragment target = this.target;
    // target is cleared before anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.backImageView = null;
    target.titleTextView = null;
    target.searchEditText = null;
    target.searchImageView = null;
    target.placeholderGroup = null;
    target.contentGroup = null;
    target.sortingTextView = null;
    target.viewTypeTextView = null;
    target.itemsRecyclerView = null;

    ((TextView) view7f090354).removeTextChangedListener(view7f090354TextWatcher);
    view7f090354TextWatcher = null;
    view7f090354 = null;
  }
}
