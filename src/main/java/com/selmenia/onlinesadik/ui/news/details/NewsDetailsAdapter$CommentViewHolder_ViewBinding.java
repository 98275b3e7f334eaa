/*
 * Binds the seven views of one comment row from an inflated item view into the holder's fields,
 * and clears them again on unbind. Each lookup throws if the id is missing, and the typed lookups
 * also throw if the view is of the wrong class, so a layout mismatch fails when the holder is
 * built rather than later.
 */
package com.selmenia.onlinesadik.ui.news.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class NewsDetailsAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks the bindings as already cleared.
   */
  private NewsDetailsAdapter.CommentViewHolder target;

  public NewsDetailsAdapter$CommentViewHolder_ViewBinding(
      NewsDetailsAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // The two delimiters are fetched as plain Views because the adapter only toggles their
    // visibility.
    target.topDelimiter = Utils.findRequiredView(source, R.id.topDelimiter, "field 'topDelimiter'");
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.optionsButton = Utils.findRequiredViewAsType(source, R.id.optionsButton, "field 'optionsButton'", ImageButton.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
    target.bottomDelimiter = Utils.findRequiredView(source, R.id.bottomDelimiter, "field 'bottomDelimiter'");
  }

  @Override
  public void unbind() {
    NewsDetailsAdapter.CommentViewHolder target = this.target;
    // Unbind may run only once; a second call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDelimiter = null;
    target.avatarImageView = null;
    target.nameTextView = null;
    target.dateTextView = null;
    target.optionsButton = null;
    target.commentTextView = null;
    target.bottomDelimiter = null;
  }
}
