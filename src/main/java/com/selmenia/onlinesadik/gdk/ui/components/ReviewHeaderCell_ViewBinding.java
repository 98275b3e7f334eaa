/*
 * Binds the summary views of a ReviewHeaderCell, one ExactRatingBar and two TextViews, to its
 * fields by id, and clears them on unbind.
 */
package com.selmenia.onlinesadik.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.ui.components.exactRatingBar.ExactRatingBar;

public final class ReviewHeaderCell_ViewBinding implements Unbinder {
  private ReviewHeaderCell target;

  public ReviewHeaderCell_ViewBinding(ReviewHeaderCell target) {
    this(target, target);
  }

  public ReviewHeaderCell_ViewBinding(ReviewHeaderCell target, View source) {
    this.target = target;

    target.totalRatingBar = Utils.findRequiredViewAsType(source, R.id.totalRatingBar, "field 'totalRatingBar'", ExactRatingBar.class);
    // Despite its name, totalRatingString holds a TextView, not a string.
    target.totalRatingString = Utils.findRequiredViewAsType(source, R.id.totalRatingString, "field 'totalRatingString'", TextView.class);
    // The reviewsCountValue id is also used by the profile cell binding. Ids are looked up only
    // within this source view, so the two do not collide.
    target.reviewsCountValue = Utils.findRequiredViewAsType(source, R.id.reviewsCountValue, "field 'reviewsCountValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewHeaderCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalRatingBar = null;
    target.totalRatingString = null;
    target.reviewsCountValue = null;
  }
}
