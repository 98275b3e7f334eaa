/*
 * Binds the details screen's eight views from the inflated fragment layout into the fragment's
 * fields, and nulls them again on unbind. Every lookup is required and typed, so a missing id or a
 * mismatched view class throws while binding instead of leaving a null field. The same instance
 * can be unbound only once.
 */
package com.selmenia.onlinesadik.ui.news.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmenia.onlinesadik.R;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; null means the bindings are already cleared.
   */
  private NewsDetailsFragment target;

  public NewsDetailsFragment_ViewBinding(NewsDetailsFragment target, View source) {
    this.target = target;

    // rootLayout is looked up as a ViewGroup because the fragment runs its show and hide
    // transitions on it.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.newsDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsDetailsRecyclerView, "field 'newsDetailsRecyclerView'", RecyclerView.class);
    target.addCommentGroup = Utils.findRequiredViewAsType(source, R.id.addCommentGroup, "field 'addCommentGroup'", Group.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
    target.sendCommentButton = Utils.findRequiredViewAsType(source, R.id.sendCommentButton, "field 'sendCommentButton'", ImageButton.class);
    target.addCommentButton = Utils.findRequiredViewAsType(source, R.id.addCommentButton, "field 'addCommentButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    NewsDetailsFragment target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field bound in the constructor so the fragment no longer holds on to views from
    // the released layout.
    target.rootLayout = null;
    target.backImageView = null;
    target.titleTextView = null;
    target.newsDetailsRecyclerView = null;
    target.addCommentGroup = null;
    target.commentEditText = null;
    target.sendCommentButton = null;
    target.addCommentButton = null;
  }
}
