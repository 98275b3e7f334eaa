package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.widget.RecyclerView;

/**
 * Copies views from the inflated layout into CalendarUsersFragment fields. An instance serves one
 * bind and one unbind.
 */
public final class CalendarUsersFragment_ViewBinding implements Unbinder {
  private CalendarUsersFragment target;

  public CalendarUsersFragment_ViewBinding(CalendarUsersFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the given class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalendarUsersFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.right = null;
    target.recyclerView = null;
  }
}
