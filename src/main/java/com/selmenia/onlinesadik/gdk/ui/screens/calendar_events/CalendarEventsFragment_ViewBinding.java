/*
 * Puts the calendar events screen's views into CalendarEventsFragment's fields and hooks three of
 * them up to the fragment's actions, then clears it all in unbind. The constructor looks up each
 * view in layout order. The three clickable views are also kept in this object, so unbind can
 * remove their listeners after it has nulled the fragment's fields. Taps go through ButterKnife's
 * DebouncingOnClickListener, which lets a click through and ignores those that follow it too
 * closely.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kizitonwose.calendarview.CalendarView;
import com.selmenia.onlinesadik.R;

/**
 * Binds CalendarEventsFragment's view fields and its click handlers: expandAction on
 * expand_button, prevAction on back and nextAction on next. unbind() undoes both and may run once.
 */
public class CalendarEventsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private CalendarEventsFragment target;

  /**
   * Kept here as well as in the fragment's field, so removing the listener does not depend on what
   * the fragment still holds.
   */
  private View expandButtonView;

  private View backButtonView;

  /**
   * The next view has no fragment field, so this is its only reference.
   */
  private View nextView;

  /**
   * Every lookup is required: an id absent from source, or a view of another type, throws with
   * the quoted description.
   */
  public CalendarEventsFragment_ViewBinding(final CalendarEventsFragment target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarHolder = Utils.findRequiredViewAsType(source, R.id.calendar_holder, "field 'calendarHolder'", CardView.class);
    // Looked up as a plain View first, because the same view is both cast into the field and given
    // the click listener, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.expand_button, "field 'expandButton' and method 'expandAction'");
    target.expandButton = Utils.castView(view, R.id.expand_button, "field 'expandButton'", FrameLayout.class);
    expandButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandAction();
      }
    });
    target.expandIcon = Utils.findRequiredViewAsType(source, R.id.expand_icon, "field 'expandIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'backButton' and method 'prevAction'");
    target.backButton = Utils.castView(view, R.id.back, "field 'backButton'", FrameLayout.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevAction();
      }
    });
    target.calendarDayHolder = Utils.findRequiredViewAsType(source, R.id.calendar_day, "field 'calendarDayHolder'", FrameLayout.class);
    target.dateMonthTextView = Utils.findRequiredViewAsType(source, R.id.date_month, "field 'dateMonthTextView'", TextView.class);
    target.dateYearTextView = Utils.findRequiredViewAsType(source, R.id.date_year, "field 'dateYearTextView'", TextView.class);
    // Only its click is bound, so there is no cast and no fragment field to set.
    view = Utils.findRequiredView(source, R.id.next, "method 'nextAction'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextAction();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a repeated call fails at the check above.
    this.target = null;

    target.calendarView = null;
    target.calendarHolder = null;
    target.expandButton = null;
    target.expandIcon = null;
    target.backButton = null;
    target.calendarDayHolder = null;
    target.dateMonthTextView = null;
    target.dateYearTextView = null;

    // Each listener holds the fragment, so removing it lets the views stop referring to the
    // fragment.
    expandButtonView.setOnClickListener(null);
    expandButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
