/*
 * Fills the preview image and title fields of one ArchiveView from a row view and later clears
 * them. The fields are set only in the constructor, and nulling target lets a repeated unbind be
 * detected.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

/**
 * Binds one archive part row of CalendarVideoFragment's list. unbind() releases the views and may
 * run only once.
 */
public final class CalendarVideoFragment$ArchiveView_ViewBinding implements Unbinder {
  private CalendarVideoFragment.ArchiveView target;

  public CalendarVideoFragment$ArchiveView_ViewBinding(CalendarVideoFragment.ArchiveView target, View source) {
    this.target = target;

    // Both ids must exist in source with the given view classes, or the constructor throws an
    // exception that names the field.
    target.videoImagePreview = Utils.findRequiredViewAsType(source, R.id.videoImagePreview, "field 'videoImagePreview'", ImageView.class);
    target.videoFragmentTitle = Utils.findRequiredViewAsType(source, R.id.videoFragmentTitle, "field 'videoFragmentTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarVideoFragment.ArchiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImagePreview = null;
    target.videoFragmentTitle = null;
  }
}
