/*
 * Binds the views of one answer row in the poll results list to its view holder's fields, and
 * later clears them. The constructor looks up six views by id in the row's layout and stores them
 * on the target. Each view is required and must have the stated widget type, or ButterKnife fails
 * while binding. unbind clears the same six fields and may run only once.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class PollResultViewHolder$AnswersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The row holder whose fields are filled; null means the bindings were already cleared.
   */
  private PollResultViewHolder.AnswersAdapter.ViewHolder target;

  @UiThread
  public PollResultViewHolder$AnswersAdapter$ViewHolder_ViewBinding(
      PollResultViewHolder.AnswersAdapter.ViewHolder target, View source) {
    this.target = target;

    // The answer and percent labels are looked up as CheckedTextView because PollResultViewHolder
    // toggles their checked state.
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answerTextView, "field 'answerTextView'", CheckedTextView.class);
    target.percentTextView = Utils.findRequiredViewAsType(source, R.id.percentTextView, "field 'percentTextView'", CheckedTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.avatarsRecyclerView = Utils.findRequiredViewAsType(source, R.id.avatarsRecyclerView, "field 'avatarsRecyclerView'", RecyclerView.class);
    target.voteCountTextView = Utils.findRequiredViewAsType(source, R.id.voteCountTextView, "field 'voteCountTextView'", TextView.class);
    target.noVotesTextView = Utils.findRequiredViewAsType(source, R.id.noVotesTextView, "field 'noVotesTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollResultViewHolder.AnswersAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder after the row is discarded.
    target.answerTextView = null;
    target.percentTextView = null;
    target.progressBar = null;
    target.avatarsRecyclerView = null;
    target.voteCountTextView = null;
    target.noVotesTextView = null;
  }
}
