/*
 * Fills an answer row's view fields from its layout and clears them later. The constructor looks
 * up five required views by id and fails if one is missing or has a different type; both the
 * answer and percent views are read as CheckedTextView, so the layout must declare them that way.
 * unbind nulls the same five fields and throws if called a second time.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class AnswersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswersAdapter.ViewHolder target;

  public AnswersAdapter$ViewHolder_ViewBinding(AnswersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answerTextView, "field 'answerTextView'", CheckedTextView.class);
    target.percentTextView = Utils.findRequiredViewAsType(source, R.id.percentTextView, "field 'percentTextView'", CheckedTextView.class);
    target.voteCountTextView = Utils.findRequiredViewAsType(source, R.id.voteCountTextView, "field 'voteCountTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.usersRecyclerView, "field 'usersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes any later unbind call hit the check above.
    this.target = null;

    target.answerTextView = null;
    target.percentTextView = null;
    target.voteCountTextView = null;
    target.progressBar = null;
    target.usersRecyclerView = null;
  }
}
