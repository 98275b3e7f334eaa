/*
 * Attaches eight views of a ProfileCell to its fields by id: three count TextViews, a
 * CircleImageView avatar, the first name, the innValue and ogrnValue TextViews, and a description.
 * On unbind it clears all eight.
 */
package com.selmenia.onlinesadik.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileCell_ViewBinding implements Unbinder {
  private ProfileCell target;

  public ProfileCell_ViewBinding(ProfileCell target) {
    // The cell both owns the fields and is the view tree that is searched.
    this(target, target);
  }

  public ProfileCell_ViewBinding(ProfileCell target, View source) {
    this.target = target;

    target.purchasesCountTextView = Utils.findRequiredViewAsType(source, R.id.purchasesCountTextView, "field 'purchasesCountTextView'", TextView.class);
    target.ratingCountTextView = Utils.findRequiredViewAsType(source, R.id.ratingCountTextView, "field 'ratingCountTextView'", TextView.class);
    target.reviewsCountValue = Utils.findRequiredViewAsType(source, R.id.reviewsCountValue, "field 'reviewsCountValue'", TextView.class);
    // Two ids here use snake case (avatar_image_view, first_name_text_view) while the rest use
    // camel case. A rename of either style in the layout must be matched here.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", CircleImageView.class);
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.first_name_text_view, "field 'firstNameTextView'", TextView.class);
    target.innValueTextView = Utils.findRequiredViewAsType(source, R.id.innValue, "field 'innValueTextView'", TextView.class);
    target.ogrnValueTextView = Utils.findRequiredViewAsType(source, R.id.ogrnValue, "field 'ogrnValueTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileCell target = this.target;
    // A second call fails here with a clear message instead of reaching the field writes on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchasesCountTextView = null;
    target.ratingCountTextView = null;
    target.reviewsCountValue = null;
    target.avatarImageView = null;
    target.firstNameTextView = null;
    target.innValueTextView = null;
    target.ogrnValueTextView = null;
    target.descriptionTextView = null;
  }
}
