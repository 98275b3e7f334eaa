/*
 * Binds the results-form poll item's views on top of the common news item bindings. The answers
 * list is required, while the cancel-vote button is optional and may be left null. unbind clears
 * both fields and then the parent's bindings, and throws if called twice.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class PollResultViewHolder_ViewBinding extends NewsItemViewHolder_ViewBinding {
  private PollResultViewHolder target;

  @UiThread
  public PollResultViewHolder_ViewBinding(PollResultViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findOptionalViewAsType leaves the field null when the layout lacks this id, which is why
    // PollResultViewHolder null-checks it.
    target.cancelVoteButton = Utils.findOptionalViewAsType(source, R.id.cancelVoteButton, "field 'cancelVoteButton'", Button.class);
    target.answersRecyclerView = Utils.findRequiredViewAsType(source, R.id.answersRecyclerView, "field 'answersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PollResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelVoteButton = null;
    target.answersRecyclerView = null;

    // The parent's fields are cleared after this class's own, reversing the order used in the
    // constructor.
    super.unbind();
  }
}
