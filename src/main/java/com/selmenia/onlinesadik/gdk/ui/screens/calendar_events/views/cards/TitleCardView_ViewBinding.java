/*
 * Looks up each child view of a TitleCardView by its resource id and stores it in the matching
 * field of the card, then clears those fields again on unbind. The constructor does every lookup
 * at once, and each listed view must exist with the stated type. unbind can run only once, because
 * it nulls the stored target and a second call throws.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.cards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TitleCardView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TitleCardView target;

  public TitleCardView_ViewBinding(TitleCardView target) {
    // The card is its own view root here, so the lookups search the card's own hierarchy.
    this(target, target);
  }

  public TitleCardView_ViewBinding(TitleCardView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class; the quoted field name only feeds that message.
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", FrameLayout.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'eventTime'", TextView.class);
    target.eventTimePre = Utils.findRequiredViewAsType(source, R.id.event_time_pre, "field 'eventTimePre'", TextView.class);
    target.beforeTimeHolder = Utils.findRequiredViewAsType(source, R.id.beforeTimeHolder, "field 'beforeTimeHolder'", LinearLayout.class);
    target.personsHolder = Utils.findRequiredViewAsType(source, R.id.personsHolder, "field 'personsHolder'", LinearLayout.class);
    target.personsCountTextView = Utils.findRequiredViewAsType(source, R.id.personsCountTextView, "field 'personsCountTextView'", TextView.class);
    // The four avatar slots use the fixed ids avatar_1 to avatar_4, so the layout must contain all
    // four.
    target.avatar_1 = Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'avatar_1'", CircleImageView.class);
    target.avatar_2 = Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'avatar_2'", CircleImageView.class);
    target.avatar_3 = Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'avatar_3'", CircleImageView.class);
    target.avatar_4 = Utils.findRequiredViewAsType(source, R.id.avatar_4, "field 'avatar_4'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    TitleCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holder = null;
    target.eventTitle = null;
    target.eventTime = null;
    target.eventTimePre = null;
    target.beforeTimeHolder = null;
    target.personsHolder = null;
    target.personsCountTextView = null;
    target.avatar_1 = null;
    target.avatar_2 = null;
    target.avatar_3 = null;
    target.avatar_4 = null;
  }
}
