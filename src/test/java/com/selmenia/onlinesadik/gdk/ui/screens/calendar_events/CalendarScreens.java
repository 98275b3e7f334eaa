package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.cards.TitleCardView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Steps through the calendar of events as the user does, for the calendar tests. */
final class CalendarScreens {

  private CalendarScreens() {}

  /** Home → the calendar tile. */
  static CalendarEventsFragment openCalendar(Activity main) throws InterruptedException {
    AppStart.await(() -> main.findViewById(R.id.calendar_events_view) != null);
    main.findViewById(R.id.calendar_events_view).performClick();
    return AppStart.awaitFragment(main, CalendarEventsFragment.class);
  }



  /** The day's cell text in the calendar page on screen, or null. */
  static TextView dayCell(CalendarEventsFragment calendar, LocalDate day) {
    if (calendar.calendarView.findFirstVisibleMonth() == null
        || !calendar.calendarView.findFirstVisibleMonth().getYearMonth().equals(YearMonth.from(day))) {
      return null;
    }
    for (TextView cell : dayCells(calendar)) {
      if (cell.getText().toString().equals(String.valueOf(day.getDayOfMonth()))) return cell;
    }
    return null;
  }

  /** The texts of the days on screen. */
  static List<TextView> dayCells(CalendarEventsFragment calendar) {
    List<TextView> cells = new ArrayList<>();
    collectDays(calendar.calendarView, cells);
    return cells;
  }

  private static void collectDays(View root, List<TextView> cells) {
    if (!root.isShown()) return;
    if (root.getId() == R.id.calendarDayText && root.getGlobalVisibleRect(new Rect())) {
      cells.add((TextView) root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collectDays(((ViewGroup) root).getChildAt(i), cells);
    }
  }

  /** Shows the whole month, pages to the day's month if needed (a swipe), and taps the day. */
  static void chooseDay(CalendarEventsFragment calendar, LocalDate day) throws InterruptedException {
    if (calendar.calendarView.findFirstVisibleMonth().getWeekDays().size() == 1) {
      calendar.expandButton.performClick();
    }
    AppStart.awaitInTime(() -> calendar.calendarView.findFirstVisibleMonth() != null
        && calendar.calendarView.findFirstVisibleMonth().getWeekDays().size() > 1);
    if (dayCell(calendar, day) == null) {
      calendar.calendarView.smoothScrollToMonth(YearMonth.from(day));
    }
    AppStart.awaitInTime(() -> dayCell(calendar, day) != null);
    dayCell(calendar, day).performClick();
  }

  /** Taps the card of the named event in the day's list and returns the event dialog it opens. */
  static Dialog openEvent(CalendarEventsFragment calendar, String name) throws InterruptedException {
    AppStart.await(() -> AppStart.shownText(calendar.calendarDayHolder, name) != null);
    View card = AppStart.shownText(calendar.calendarDayHolder, name);
    while (!(card instanceof TitleCardView)) card = (View) card.getParent();
    card.performClick();
    AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.titleTextView) != null);
    return ShadowDialog.getLatestDialog();
  }
}
