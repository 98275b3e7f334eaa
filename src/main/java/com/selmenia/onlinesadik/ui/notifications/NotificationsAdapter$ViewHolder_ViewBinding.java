/*
 * Connects a notification row's holder fields to the views inside its inflated row, and later
 * detaches them. The constructor looks up each view by id in source and stores it in the matching
 * holder field. unbind then sets those same fields back to null. A binding can be cleared only
 * once, and the holder's fields are usable only between the two calls.
 */
package com.selmenia.onlinesadik.ui.notifications;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.ViewHolder target;

  @UiThread
  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source; the quoted name only labels that
    // error.
    target.notificationLayout = Utils.findRequiredView(source, R.id.notificationLayout, "field 'notificationLayout'");
    // The AsType form also checks the found view's class, so a layout change that swaps a widget
    // type fails here rather than later.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.editImageView, "field 'editImageView'", ImageView.class);
    // The notificationContentTextView id is bound as a WebView, not a TextView.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.notificationContentTextView, "field 'contentTextView'", WebView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.moreImageView, "field 'moreImageView'", ImageView.class);
    target.deleteCheckBox = Utils.findRequiredViewAsType(source, R.id.deleteCheckBox, "field 'deleteCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.ViewHolder target = this.target;
    // A second unbind fails fast instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.notificationLayout = null;
    target.dateTextView = null;
    target.titleTextView = null;
    target.timeTextView = null;
    target.editImageView = null;
    target.contentTextView = null;
    target.moreImageView = null;
    target.deleteCheckBox = null;
  }
}
