/*
 * Binds eighteen of the event dialog's views into its fields: icons, labels, four circular avatars
 * and four layout holders. It also attaches a debounced click handler to the add-to-calendar view,
 * and that handler calls the dialog's addCalendarAction. The clickable view has no field on the
 * dialog, so this object keeps it in its own field for unbind to detach the listener. Unbind nulls
 * the dialog's fields, removes the listener and forgets the view, and it may run only once.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EventDialog_ViewBinding implements Unbinder {
  private EventDialog target;

  /**
   * Holds the add-to-calendar view from construction until unbind, because only this object keeps
   * a reference to it for removing the click listener.
   */
  private View view7f090081;

  public EventDialog_ViewBinding(EventDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can capture it and call back into the
   * dialog.
   */
  public EventDialog_ViewBinding(final EventDialog target, View source) {
    this.target = target;

    // Used only for the clickable view, which needs no field on the dialog.
    View view;
    target.cancelAction = Utils.findRequiredViewAsType(source, R.id.cancel_action, "field 'cancelAction'", ImageView.class);
    target.recordImageView = Utils.findRequiredViewAsType(source, R.id.recordImageView, "field 'recordImageView'", ImageView.class);
    target.recordTextView = Utils.findRequiredViewAsType(source, R.id.recordTextView, "field 'recordTextView'", TextView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.moreImageView, "field 'moreImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    target.notificationHolder = Utils.findRequiredViewAsType(source, R.id.notification_holder, "field 'notificationHolder'", LinearLayout.class);
    target.pretimeTextView = Utils.findRequiredViewAsType(source, R.id.pretimeTextView, "field 'pretimeTextView'", TextView.class);
    target.personsHolder = Utils.findRequiredViewAsType(source, R.id.personsHolder, "field 'personsHolder'", LinearLayout.class);
    target.personsCountTextView = Utils.findRequiredViewAsType(source, R.id.personsCountTextView, "field 'personsCountTextView'", TextView.class);
    target.avatar_1 = Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'avatar_1'", CircleImageView.class);
    target.avatar_2 = Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'avatar_2'", CircleImageView.class);
    target.avatar_3 = Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'avatar_3'", CircleImageView.class);
    target.avatar_4 = Utils.findRequiredViewAsType(source, R.id.avatar_4, "field 'avatar_4'", CircleImageView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.attachmentsHolder = Utils.findRequiredViewAsType(source, R.id.attachmentsHolder, "field 'attachmentsHolder'", LinearLayout.class);
    target.imagesHolder = Utils.findRequiredViewAsType(source, R.id.imagesHolder, "field 'imagesHolder'", LinearLayout.class);
    // findRequiredView is used without a type because only setOnClickListener, a View method, is
    // needed; the description string names the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.addToCalendar, "method 'addCalendarAction'");
    view7f090081 = view;
    // DebouncingOnClickListener drops a rapid repeat click before doClick runs, so one double tap
    // does not call addCalendarAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCalendarAction();
      }
    });
  }

  @Override
  public void unbind() {
    EventDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelAction = null;
    target.recordImageView = null;
    target.recordTextView = null;
    target.moreImageView = null;
    target.titleTextView = null;
    target.dateTextView = null;
    target.typeTextView = null;
    target.notificationHolder = null;
    target.pretimeTextView = null;
    target.personsHolder = null;
    target.personsCountTextView = null;
    target.avatar_1 = null;
    target.avatar_2 = null;
    target.avatar_3 = null;
    target.avatar_4 = null;
    target.descriptionTextView = null;
    target.attachmentsHolder = null;
    target.imagesHolder = null;

    // The listener holds a reference to the dialog, so it is removed while the view is still
    // reachable here; once the field below is null, nothing could detach it.
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
