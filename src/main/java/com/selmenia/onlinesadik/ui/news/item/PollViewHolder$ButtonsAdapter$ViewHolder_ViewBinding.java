/*
 * Binds the single answer button of a voting-row holder and nulls it on unbind. The button is
 * required, and a second unbind throws.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class PollViewHolder$ButtonsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PollViewHolder.ButtonsAdapter.ViewHolder target;

  @UiThread
  public PollViewHolder$ButtonsAdapter$ViewHolder_ViewBinding(
      PollViewHolder.ButtonsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.answerButton = Utils.findRequiredViewAsType(source, R.id.answerButton, "field 'answerButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollViewHolder.ButtonsAdapter.ViewHolder target = this.target;
    // unbind may run only once; the cleared target reference is what detects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerButton = null;
  }
}
