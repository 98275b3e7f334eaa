/*
 * Opens an event's video from the record button in the event dialog and checks what the player
 * loads. An event on now plays the camera's live stream, a past event plays the archive part that
 * covers it, and an account whose camera is locked gets a pay button and no stream. Expected URLs
 * are built on the API base read from the onlinesadik.api.url system property. playing reads the
 * URI of the player's current media item.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events;

import static com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarScreens.chooseDay;
import static com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarScreens.openCalendar;
import static com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.CalendarScreens.openEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.home.rates.RatesFragment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** An event's video (CalendarVideoFragment), reached from the event dialog. */
@RunWith(AppRunner.class)
public class CalendarVideoFragmentTest {

  private static final String BASE = System.getProperty("onlinesadik.api.url");

  /**
   * Runs what the last clicks posted: ButterKnife's click debouncing re-enables clicks from a post,
   * which would otherwise be dropped with the looper and leave the next test's first click unheard.
   */
  @After
  public void settle() {
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void eventOnNowPlaysTheCameraLive() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    CalendarVideoFragment video = openVideo(main, null, "День открытых дверей");

    // The player is set up after the fragment opens, so the live playlist's URL is awaited rather
    // than checked at once.
    AppStart.await(() -> (BASE + "media/cameras/803/live.m3u8").equals(playing(video)));
    assertEquals(View.VISIBLE, video.onlineVideoFragment.getVisibility());
  }

  @Test
  public void pastEventPlaysTheArchivePartThatCoversIt() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    LocalDate yesterday = LocalDate.now().minusDays(1);
    CalendarVideoFragment video = openVideo(main, yesterday, "Музыкальное занятие");

    // The archive part is named by yesterday's date in basic ISO form (yyyyMMdd) followed by
    // "-1000", the 10:00 start of the past event.
    String part = BASE + "media/archive/803/" + yesterday.format(DateTimeFormatter.BASIC_ISO_DATE) + "-1000.ts";
    AppStart.await(() -> part.equals(playing(video)));
    // One interval, a shown scrubber and a hidden live view together mark archive playback.
    assertEquals(1, video.getIntervals().size());
    assertEquals(View.VISIBLE, video.scrubberHolder.getVisibility());
    assertEquals(View.GONE, video.onlineVideoFragment.getVisibility());
    // A rotation rebuilds the screen, which plays the same part.
    CalendarVideoFragment rebuilt = AppStart.awaitFragment(AppStart.recreate(main), CalendarVideoFragment.class);
    AppStart.await(() -> part.equals(playing(rebuilt)));
  }

  @Test
  public void lockedCameraOffersPaymentAndPreparesNoStream() throws Exception {
    Activity main = AppStart.signedIn("77002223344", "secret2").get();
    CalendarVideoFragment video = openVideo(main, null, "День открытых дверей");

    // The pay button turning visible marks that the camera's state has loaded; only then are the
    // message and the empty player checked.
    AppStart.await(() -> video.payButton.getVisibility() == View.VISIBLE);
    assertEquals(main.getString(R.string.camera_locked), video.emptyTextView.getText().toString());
    assertNull(playing(video));

    video.payButton.performClick();
    // Pay leads to the rates screen, and the wait fails if it never opens.
    AppStart.awaitFragment(main, RatesFragment.class);
  }

  /** Calendar → the day (today when null) → the event → its video. */
  private static CalendarVideoFragment openVideo(Activity main, LocalDate day, String event) throws Exception {
    CalendarEventsFragment calendar = openCalendar(main);
    // With no day given, the calendar stays on today, where the event's card is expected.
    if (day != null) chooseDay(calendar, day);
    openEvent(calendar, event).findViewById(R.id.recordTextView).performClick();
    return AppStart.awaitFragment(main, CalendarVideoFragment.class);
  }

  private static String playing(CalendarVideoFragment video) {
    Player player = video.playerView.getPlayer();
    // Null while there is no player or no media item, so the awaits compare by calling equals on
    // the expected string.
    return player == null || player.getCurrentMediaItem() == null ? null
        : player.getCurrentMediaItem().playbackProperties.uri.toString();
  }
}
