/*
 * Connects CalendarUserCell's avatar and name fields to the child views with those ids inside a
 * source view, and clears them on unbind.
 */
package com.selmenia.onlinesadik.gdk.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selmenia.onlinesadik.R;

public final class CalendarUserCell_ViewBinding implements Unbinder {
  private CalendarUserCell target;

  public CalendarUserCell_ViewBinding(CalendarUserCell target) {
    // The cell itself serves as the view that is searched for the child ids.
    this(target, target);
  }

  public CalendarUserCell_ViewBinding(CalendarUserCell target, View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", RoundedImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarUserCell target = this.target;
    // A second unbind finds target already null and fails here. Nulling target before clearing the
    // fields keeps this check effective.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
  }
}
