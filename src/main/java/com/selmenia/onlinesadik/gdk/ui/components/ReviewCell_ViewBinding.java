/*
 * Binds ReviewCell's avatar, name, rating bar, date, status and message views by id, and nulls
 * those six fields on unbind. After that the binding cannot be used again.
 */
package com.selmenia.onlinesadik.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.ui.components.exactRatingBar.ExactRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReviewCell_ViewBinding implements Unbinder {
  private ReviewCell target;

  public ReviewCell_ViewBinding(ReviewCell target) {
    this(target, target);
  }

  public ReviewCell_ViewBinding(ReviewCell target, View source) {
    this.target = target;

    // The ids avatar, name and rating_bar are shorter than the field names. The type check
    // requires a CircleImageView at avatar.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    // ExactRatingBar is the project's own view class, so the layout must declare it, or a subclass
    // of it, at rating_bar.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ExactRatingBar.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewCell target = this.target;
    // The same one-shot rule applies as in the other bindings: the first unbind nulls target, so
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.ratingBar = null;
    target.dateTextView = null;
    target.statusTextView = null;
    target.messageTextView = null;
  }
}
