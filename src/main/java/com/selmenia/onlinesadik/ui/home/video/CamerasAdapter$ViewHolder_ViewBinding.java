/*
 * Looks up seven child views of a camera row by resource id and stores them in the matching fields
 * of a CamerasAdapter.ViewHolder. unbind then sets those fields to null again. The constructor
 * does all lookups at once. findRequiredViewAsType fails when a view is missing or has another
 * type. unbind may run only once, because it drops the stored target first, so a second call
 * throws IllegalStateException.
 */
package com.selmenia.onlinesadik.ui.home.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class CamerasAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CamerasAdapter.ViewHolder target;

  public CamerasAdapter$ViewHolder_ViewBinding(CamerasAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only to name the field in the error raised when the
    // lookup fails.
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
    target.placeholderImageView = Utils.findRequiredViewAsType(source, R.id.placeholderImageView, "field 'placeholderImageView'", ImageView.class);
    target.placeholderTextView = Utils.findRequiredViewAsType(source, R.id.placeholderTextView, "field 'placeholderTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CamerasAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImageView = null;
    target.placeholderImageView = null;
    target.placeholderTextView = null;
    target.statusTextView = null;
    target.favoriteIcon = null;
    target.numberTextView = null;
    target.nameTextView = null;
  }
}
