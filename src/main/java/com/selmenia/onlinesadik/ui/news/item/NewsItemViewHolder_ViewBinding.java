/*
 * Assigns each view field of NewsItemViewHolder from the inflated item view by resource id, and
 * clears them all on unbind. Five fields are looked up as required, so binding fails if the layout
 * lacks one. The other ten are optional and stay null when absent, which is why the holder
 * null-checks them. The binding keeps a reference to the holder until unbind.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class NewsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the marker that the bindings were already cleared.
   */
  private NewsItemViewHolder target;

  @UiThread
  public NewsItemViewHolder_ViewBinding(NewsItemViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when a required view is missing or
    // has the wrong type.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.optionsButton = Utils.findOptionalViewAsType(source, R.id.optionsButton, "field 'optionsButton'", ImageButton.class);
    target.expandButton = Utils.findOptionalViewAsType(source, R.id.expandButton, "field 'expandButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.coverImageView = Utils.findOptionalViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
    target.contentTextView = Utils.findOptionalViewAsType(source, R.id.contentTextView, "field 'contentTextView'", WebView.class);
    target.likeButton = Utils.findOptionalViewAsType(source, R.id.likeButton, "field 'likeButton'", TextView.class);
    target.commentGroup = Utils.findOptionalViewAsType(source, R.id.commentGroup, "field 'commentGroup'", Group.class);
    target.commentTextView = Utils.findOptionalViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
    target.detailsButton = Utils.findOptionalViewAsType(source, R.id.detailsButton, "field 'detailsButton'", Button.class);
    target.placeholderGroup = Utils.findOptionalViewAsType(source, R.id.placeholderGroup, "field 'placeholderGroup'", Group.class);
    target.addCommentButton = Utils.findOptionalViewAsType(source, R.id.addCommentButton, "field 'addCommentButton'", Button.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null before
   * clearing the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null, so the holder no longer references any views.
    target.avatarImageView = null;
    target.nameTextView = null;
    target.dateTextView = null;
    target.optionsButton = null;
    target.expandButton = null;
    target.titleTextView = null;
    target.coverImageView = null;
    target.contentTextView = null;
    target.likeButton = null;
    target.commentGroup = null;
    target.commentTextView = null;
    target.detailsButton = null;
    target.placeholderGroup = null;
    target.addCommentButton = null;
    target.typeTextView = null;
  }
}
