/*
 * Drives the events calendar through the CalendarScreens helpers against the seeded events of the
 * signed-in account. It covers the month dots and their colours, the order of a day's event cards
 * and today's time line, the event dialog and the edit intent it sends to the device calendar, and
 * the recipients list across a rotation. Dates are built from LocalDate.now(), so the days with
 * events (5, 12, 20, 27, today and yesterday this month, and the 10th next month) move with the
 * day of the run. Dot colours are read by drawing each dot onto a small canvas and asking
 * Robolectric's legacy canvas shadow for the paint of its first circle.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events;

import static com.selmenia.onlinesadik.AppStart.awaitInTime;
import static com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarScreens.chooseDay;
import static com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarScreens.dayCell;
import static com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarScreens.openCalendar;
import static com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarScreens.openEvent;
import static com.selmenia.onlinesadik.AppStart.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.cards.CurrentTimeLineView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;

/** Home → calendar of events (CalendarEventsFragment): months, a day's events, an event, its recipients. */
@RunWith(AppRunner.class)
public class CalendarEventsFragmentTest {

  /**
   * The month header text expected for each month, indexed by month value minus one.
   */
  private static final String[] MONTHS = {"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль",
      "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"};

  /**
   * Runs what the last clicks posted: ButterKnife's click debouncing re-enables clicks from a post,
   * which would otherwise be dropped with the looper and leave the next test's first click unheard.
   */
  @After
  public void settle() {
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void monthsCarryTheirEventColoursAndTheNextMonthLoadsItsOwn() throws Exception {
    CalendarEventsFragment calendar = openCalendar(AppStart.signedIn("77001112233", "secret1").get());
    LocalDate twelfth = LocalDate.now().withDayOfMonth(12);

    // chooseDay expands the month view and pages to the 12th if needed, so its cell exists before
    // its dots are read.
    chooseDay(calendar, twelfth);
    // Dots can appear after the cell does, so this waits for at least two before checking that red
    // and blue are among them.
    awaitInTime(() -> dotColours(dayCell(calendar, twelfth)).size() >= 2);
    assertTrue(dotColours(dayCell(calendar, twelfth)).containsAll(List.of(
        CalendarEventsFragmentKt.toColor("red"), CalendarEventsFragmentKt.toColor("blue"))));
    // Today and yesterday join the fixed days because events are seeded for them; if yesterday
    // falls in the previous month, its day number only widens the set of skipped cells.
    LocalDate today = LocalDate.now();
    // The seed's days with events this month; the others carry no dots.
    Set<String> eventDays = new HashSet<>(Arrays.asList("5", "12", "20", "27",
        "" + today.getDayOfMonth(), "" + today.minusDays(1).getDayOfMonth()));
    // Every other visible day must have no dots, and the day's text goes into the failure message
    // so a stray dot names its day.
    for (TextView day : CalendarScreens.dayCells(calendar)) {
      if (!eventDays.contains(day.getText().toString())) assertEquals("day " + day.getText(), List.of(), dotColours(day));
    }

    // The next arrow pages one month ahead. dayCell stays null until that month is the first
    // visible one, so the wait covers both the page turn and the load of its events.
    calendar.getView().findViewById(R.id.next).performClick();
    LocalDate tenthNext = LocalDate.now().plusMonths(1).withDayOfMonth(10);
    awaitInTime(() -> dayCell(calendar, tenthNext) != null && !dotColours(dayCell(calendar, tenthNext)).isEmpty());
    // getMonthValue runs from 1 to 12, so a date in March reads index 2, "Март".
    assertEquals(MONTHS[tenthNext.getMonthValue() - 1], calendar.dateMonthTextView.getText().toString());
    // Exactly one orange dot shows that next month's colours come from its own load and not from
    // this month's.
    assertEquals(List.of(CalendarEventsFragmentKt.toColor("orange")), dotColours(dayCell(calendar, tenthNext)));
  }

  @Test
  public void dayListsItsEventsInTimeOrderAndTodayTheTimeLine() throws Exception {
    CalendarEventsFragment calendar = openCalendar(AppStart.signedIn("77001112233", "secret1").get());
    // The day list opens on today, whose seeded event is awaited before its children are checked
    // for the time line.
    AppStart.await(() -> shownText(calendar.calendarDayHolder, "День открытых дверей") != null);
    assertTrue(hasChild(calendar.calendarDayHolder, CurrentTimeLineView.class));

    // The 12th holds two events at different hours, seeded for checking the order.
    chooseDay(calendar, LocalDate.now().withDayOfMonth(12));
    AppStart.await(() -> shownText(calendar.calendarDayHolder, "Осмотр врача") != null
        && shownText(calendar.calendarDayHolder, "Родительское собрание") != null);
    // Time order is checked by window position: the 09:00 card's top must be above the 18:00
    // card's. The check is retried while layout settles.
    awaitInTime(() -> top(shownText(calendar.calendarDayHolder, "09:00 - 12:00"))
        < top(shownText(calendar.calendarDayHolder, "18:00 - 19:30")));
  }

  @Test
  public void eventDialogShowsTheEventAndAddsItToTheDeviceCalendar() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    CalendarEventsFragment calendar = openCalendar(main);
    LocalDate fifth = LocalDate.now().withDayOfMonth(5);
    chooseDay(calendar, fifth);

    // openEvent taps the named card and returns the newest dialog once it shows a title.
    Dialog event = openEvent(calendar, "Весенний утренник");
    View root = event.getWindow().getDecorView();
    assertNotNull(shownText(root, "Праздник"));
    assertNotNull(shownText(root, "10:00 - 11:00"));
    assertNotNull(shownText(root, "Утренник в музыкальном зале, трансляция с камеры."));
    // The seeded event carries one picture, so the images holder has one child.
    assertEquals(1, ((ViewGroup) event.findViewById(R.id.imagesHolder)).getChildCount());

    event.findViewById(R.id.addToCalendar).performClick();
    // Robolectric records the started activity instead of running it, so the edit intent can be
    // read back from the shadow.
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_EDIT, intent.getAction());
    assertEquals("Весенний утренник", intent.getStringExtra(CalendarContract.Events.TITLE));
    // Begin and end are the 5th at 10:00 and 11:00 in the system zone, matching the "10:00 -
    // 11:00" shown in the dialog.
    assertEquals(millis(fifth, 10), intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    assertEquals(millis(fifth, 11), intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
  }

  @Test
  public void recipientsOfTheEventAreListed() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    CalendarEventsFragment calendar = openCalendar(main);

    // The persons count in the dialog opens the recipients as a fragment of the main activity.
    openEvent(calendar, "День открытых дверей").findViewById(R.id.personsCountTextView).performClick();
    CalendarUsersFragment users = AppStart.awaitFragment(main, CalendarUsersFragment.class);
    AppStart.await(() -> shownText(users.getView(), "Иванова Анна") != null && shownText(users.getView(), "Смирнов Пётр") != null);
    // A rotation rebuilds the list with its recipients.
    CalendarUsersFragment rebuilt = AppStart.awaitFragment(AppStart.recreate(main), CalendarUsersFragment.class);
    // One name after the rebuild is enough to show that the list was filled again.
    AppStart.await(() -> shownText(rebuilt.getView(), "Смирнов Пётр") != null);
  }

  // ---- helpers ----

  /** The colours of the event dots under a day, read from the circles they draw. */
  private static List<Integer> dotColours(TextView dayText) {
    List<Integer> colours = new ArrayList<>();
    // A null cell, which dayCell gives when the month is not on screen, yields no colours.
    if (dayText == null) return colours;
    // The dots sit in a holder beside the day text, under the same parent.
    ViewGroup dots = ((View) dayText.getParent()).findViewById(R.id.eventDotsHolder);
    for (int i = 0; i < dots.getChildCount(); i++) {
      // Each dot draws on its own fresh 8 by 8 canvas, so the shadow's first circle belongs to
      // that dot alone.
      Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
      dots.getChildAt(i).draw(canvas);
      ShadowLegacyCanvas drawn = Shadow.extract(canvas);
      colours.add(drawn.getDrawnCircle(0).paint.getColor());
    }
    return colours;
  }

  private static boolean hasChild(ViewGroup holder, Class<?> type) {
    // Looks one level down: the holder's first child must already be the list whose children are
    // tested.
    ViewGroup list = (ViewGroup) holder.getChildAt(0);
    for (int i = 0; i < list.getChildCount(); i++) if (type.isInstance(list.getChildAt(i))) return true;
    return false;
  }

  private static int top(View view) {
    int[] location = new int[2];
    // Window y of the view's top edge, used only to compare two cards in the same window.
    view.getLocationInWindow(location);
    return location[1];
  }

  private static long millis(LocalDate day, int hour) {
    // Epoch milliseconds of that hour on that day in the system zone, the form the intent's begin
    // and end extras are compared in.
    return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
  }
}
