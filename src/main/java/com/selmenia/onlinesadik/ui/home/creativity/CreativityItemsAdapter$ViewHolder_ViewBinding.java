/*
 * Looks up the image view and three text views by id in a row's root view and stores them in a
 * CreativityItemsAdapter ViewHolder, then clears those fields on unbind. ButterKnife's required
 * lookup fails at construction if any id is absent or has another view type, so the row layout
 * must contain all four.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class CreativityItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreativityItemsAdapter.ViewHolder target;

  public CreativityItemsAdapter$ViewHolder_ViewBinding(CreativityItemsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.firstNameTextView, "field 'firstNameTextView'", TextView.class);
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.lastNameTextView, "field 'lastNameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreativityItemsAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImageView = null;
    target.firstNameTextView = null;
    target.lastNameTextView = null;
    target.dateTextView = null;
  }
}
