/*
 * Wires the three views of one child row into the KidsAdapter.ViewHolder fields by resource id and
 * clears them again in unbind. The constructor must run before the holder's bind reads those
 * fields, and unbind may run only once.
 */
package com.selmenia.onlinesadik.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class KidsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidsAdapter.ViewHolder target;

  public KidsAdapter$ViewHolder_ViewBinding(KidsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view there has another type.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
    target.kidNameTextView = Utils.findRequiredViewAsType(source, R.id.kid_name_text_view, "field 'kidNameTextView'", TextView.class);
    target.kidAgeTextView = Utils.findRequiredViewAsType(source, R.id.kid_age_text_view, "field 'kidAgeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidsAdapter.ViewHolder target = this.target;
    // The target is read and nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.kidNameTextView = null;
    target.kidAgeTextView = null;
  }
}
