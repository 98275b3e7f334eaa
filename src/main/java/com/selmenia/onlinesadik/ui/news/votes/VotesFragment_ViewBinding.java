/*
 * Connects VotesFragment's back icon, title and answers list fields to views in the fragment
 * layout, failing at construction if any id is missing or has another type. unbind releases those
 * three references; a second call throws because target is already null.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class VotesFragment_ViewBinding implements Unbinder {
  private VotesFragment target;

  public VotesFragment_ViewBinding(VotesFragment target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.answersRecyclerView = Utils.findRequiredViewAsType(source, R.id.answersRecyclerView, "field 'answersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above rather than touch
    // the fragment again.
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.answersRecyclerView = null;
  }
}
