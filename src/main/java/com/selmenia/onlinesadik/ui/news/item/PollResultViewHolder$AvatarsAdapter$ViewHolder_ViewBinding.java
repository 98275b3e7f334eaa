/*
 * Binds the one avatar image view of a voter row in the poll results to its holder, and nulls it
 * again on unbind. The view is required, and a second unbind throws.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class PollResultViewHolder$AvatarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PollResultViewHolder.AvatarsAdapter.ViewHolder target;

  @UiThread
  public PollResultViewHolder$AvatarsAdapter$ViewHolder_ViewBinding(
      PollResultViewHolder.AvatarsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollResultViewHolder.AvatarsAdapter.ViewHolder target = this.target;
    // Throws if unbind has already run, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
  }
}
