/*
 * Binds the fragment's five view fields and wires clicks on three image views to its onClick
 * method. The constructor looks up each view by id in source, keeps the clickable ones in its own
 * fields and gives each a debouncing listener. unbind nulls the fragment's fields, removes those
 * listeners and drops the kept views. The bindings can be cleared only once.
 */
package com.selmenia.onlinesadik.ui.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.onlinesadik.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  /**
   * Kept so unbind can remove the listener set on it; the two fields below do the same for the
   * other clickable views.
   */
  private View view7f0900cb;

  private View view7f09012c;

  private View view7f090168;

  @UiThread
  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup before the view is stored in its own field.
    View view;
    target.placeholderGroup = Utils.findRequiredViewAsType(source, R.id.placeholderGroup, "field 'placeholderGroup'", Group.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", SwipeToRefreshLayout.class);
    target.notificationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.notificationsRecyclerView, "field 'notificationsRecyclerView'", RecyclerView.class);
    target.countToDeleteTextView = Utils.findRequiredViewAsType(source, R.id.countToDeleteTextView, "field 'countToDeleteTextView'", TextView.class);
    // Bound as a plain View, since the fragment only toggles its visibility.
    target.deleteContainer = Utils.findRequiredView(source, R.id.deleteContainer, "field 'deleteContainer'");
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onClick'");
    view7f0900cb = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // task, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onClick'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteImageView, "method 'onClick'");
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind throws here instead of reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderGroup = null;
    target.swipeToRefreshLayout = null;
    target.notificationsRecyclerView = null;
    target.countToDeleteTextView = null;
    target.deleteContainer = null;

    // Removing each listener drops its reference to target, so the old views no longer hold the
    // fragment.
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
