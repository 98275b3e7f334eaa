/*
 * Binds the voting-form poll item's answers list and cancel-vote button on top of the common news
 * item bindings. Both views are required. unbind clears them and then the parent's bindings, and
 * throws if called a second time.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class PollViewHolder_ViewBinding extends NewsItemViewHolder_ViewBinding {
  private PollViewHolder target;

  @UiThread
  public PollViewHolder_ViewBinding(PollViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.answersRecyclerView = Utils.findRequiredViewAsType(source, R.id.answersRecyclerView, "field 'answersRecyclerView'", RecyclerView.class);
    // Required here, unlike in the results binding, so PollViewHolder can hide the button without
    // a null check.
    target.cancelVoteButton = Utils.findRequiredViewAsType(source, R.id.cancelVoteButton, "field 'cancelVoteButton'", Button.class);
  }

  @Override
  public void unbind() {
    PollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answersRecyclerView = null;
    target.cancelVoteButton = null;

    // Runs last, so the parent's bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
