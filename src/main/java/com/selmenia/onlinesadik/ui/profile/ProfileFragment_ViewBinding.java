/*
 * Looks up the fifteen views that ProfileFragment uses in its inflated layout and assigns them to
 * its fields, then clears them in unbind. The constructor must finish before any fragment code
 * reads these fields. After unbind every field is null again, so the fragment must not touch its
 * views past that point.
 */
package com.selmenia.onlinesadik.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Every view is required: a missing id, or a view of another class, throws at once with the
   * quoted field name in the message, so the layout and the fields must stay in step.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.first_name_text_view, "field 'firstNameTextView'", TextView.class);
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.last_name_text_view, "field 'lastNameTextView'", TextView.class);
    target.blockedByMeLabel = Utils.findRequiredViewAsType(source, R.id.blocked_by_me_label, "field 'blockedByMeLabel'", TextView.class);
    target.blockedByHimLabel = Utils.findRequiredViewAsType(source, R.id.blocked_by_him_label, "field 'blockedByHimLabel'", TextView.class);
    target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.about_text_view, "field 'aboutTextView'", TextView.class);
    target.newMessageImageView = Utils.findRequiredViewAsType(source, R.id.new_message_image_view, "field 'newMessageImageView'", ImageView.class);
    // The list must be an androidx RecyclerView, and a layout that uses another class fails this
    // check.
    target.childrenRecyclerView = Utils.findRequiredViewAsType(source, R.id.children_recycler_view, "field 'childrenRecyclerView'", RecyclerView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_image_view, "field 'backImageView'", ImageView.class);
    target.menuActionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.menu_actions_linear_layout, "field 'menuActionsLinearLayout'", LinearLayout.class);
    target.complainTextView = Utils.findRequiredViewAsType(source, R.id.complain_text_view, "field 'complainTextView'", TextView.class);
    target.blockTextView = Utils.findRequiredViewAsType(source, R.id.block_text_view, "field 'blockTextView'", TextView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.more_image_view, "field 'moreImageView'", ImageView.class);
    target.phoneImageView = Utils.findRequiredViewAsType(source, R.id.phone_image_view, "field 'phoneImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled first, so a second unbind throws IllegalStateException instead
    // of clearing twice.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so that tree can be
    // freed while the fragment itself lives on.
    target.rootLayout = null;
    target.avatarImageView = null;
    target.firstNameTextView = null;
    target.lastNameTextView = null;
    target.blockedByMeLabel = null;
    target.blockedByHimLabel = null;
    target.aboutTextView = null;
    target.newMessageImageView = null;
    target.childrenRecyclerView = null;
    target.backImageView = null;
    target.menuActionsLinearLayout = null;
    target.complainTextView = null;
    target.blockTextView = null;
    target.moreImageView = null;
    target.phoneImageView = null;
  }
}
