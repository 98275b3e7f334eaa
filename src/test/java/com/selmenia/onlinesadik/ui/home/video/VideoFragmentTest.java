/*
 * Drives the camera screen of the signed-in main activity under Robolectric: each test signs in
 * through AppStart, opens the cameras item with openCameras, then uses AppStart.await until the
 * fragment's list, player or placeholders settle before asserting. The helpers read
 * VideoFragment's fields directly: playing takes the uri of the player's current media item,
 * listed takes the camera ids in adapter order, and record builds the archive uri expected for
 * camera 801 on a given day and hour. Archive tests call pickDay and then tap, which turns a
 * fraction of the day into a touch point on the scrubber. The @After idles the main looper so that
 * posted click work does not carry into the next test.
 */
package com.selmenia.onlinesadik.ui.home.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Camera;
import com.selmenia.onlinesadik.ui.home.rates.RatesFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Home → cameras (VideoFragment): the list, live view, archive, complaint, locked cameras, full screen. */
@RunWith(AppRunner.class)
public class VideoFragmentTest {

  /**
   * Expected media uris are this root followed directly by a relative path, as record and the
   * live-stream check show, so they match only uris the player got from the same root.
   */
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
  public void listHidesEventOnlyCamerasAndPreparesTheLiveStream() throws Exception {
    VideoFragment video = openCameras(AppStart.signedIn("77001112233", "secret1").get());

    // Waiting on camera 801's live playlist being the current media item gives one condition that
    // holds once the screen has loaded, and the list is checked after it.
    AppStart.await(() -> (BASE + "media/cameras/801/live.m3u8").equals(playing(video)));
    // Only 801, 802 and 804 may be listed, in this order; any other camera of this account must be
    // left out.
    assertEquals(Arrays.asList(801L, 802L, 804L), listed(video));
    assertEquals(View.VISIBLE, video.playerView.getVisibility());
  }

  @Test
  public void onlyEventCamerasLeaveTheCalendarNote() throws Exception {
    VideoFragment video = openCameras(AppStart.signedIn("77007778899", "secret7").get());

    // This account's cameras leave the list empty, so the screen falls back to the placeholder
    // text instead of a player.
    AppStart.await(() -> video.placeholderGroup.getVisibility() == View.VISIBLE);
    assertEquals("Видеокамеры доступны только в разделе \"Календарь событий\"", video.placeholderTextView.getText().toString());
    assertTrue(listed(video).isEmpty());
    // A null result from playing means no media item was ever set, not just that playback stopped.
    assertNull(playing(video));
  }

  @Test
  public void favouriteCameraComesFirstAndOpensNextTime() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    VideoFragment video = openCameras(main);
    AppStart.await(() -> listed(video).size() == 3);

    // holder scrolls 804 into view first, because only a laid-out row has a view holder whose
    // favourite icon can be clicked.
    holder(video, 804L).itemView.findViewById(R.id.favoriteIcon).performClick();
    AppStart.await(() -> listed(video).get(0) == 804L);

    // Waiting for isAdded to turn false makes sure the next openCameras finds a fresh
    // VideoFragment rather than the one being removed.
    main.onBackPressed();
    AppStart.await(() -> !video.isAdded());
    VideoFragment again = openCameras(main);
    // The new fragment must choose 804 as its active camera, so the favourite outlived the old
    // fragment; the other cameras keep their earlier order behind it.
    AppStart.await(() -> again.activeCamera != null && again.activeCamera.id == 804L);
    assertEquals(Arrays.asList(804L, 801L, 802L), listed(again));
  }

  @Test
  public void archiveDayPlaysItsFilesInTimeOrderAndScrubbingSeeks() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    VideoFragment video = openCameras(main);
    AppStart.await(() -> playing(video) != null);
    // Yesterday is used because pickDay expects the picker to offer today and the three days
    // before it.
    LocalDate yesterday = LocalDate.now().minusDays(1);

    pickDay(main, video, yesterday);
    AppStart.await(() -> record(yesterday, "0900").equals(playing(video)));
    List<String> starts = new ArrayList<>();
    // Dropping the first 13 characters of startTime leaves the time of day, as the expected values
    // show; the list must come out sorted by start.
    for (Camera.ArchiveFile file : video.intervals) starts.add(file.startTime.substring(13));
    assertEquals(Arrays.asList("09:00:00", "10:00:00", "11:00:00", "15:00:00"), starts);

    // 10.5 / 24 is 10:30, inside the 10:00 file, so that file is the one prepared.
    tap(video.scrubber, 10.5f / 24);
    assertEquals(record(yesterday, "1000"), playing(video));
    // The expected offset comes from the scrubber's own progress rather than from 10.5 / 24, so
    // pixel rounding in tap cannot break the check. If progress reads 43.75, the day fraction is
    // 0.4375, giving 37800 s since midnight; minus the file's 36000 s start that is 1800 s, or
    // 1,800,000 ms.
    float day = video.scrubber.getProgress() / 100f;
    assertEquals((long) (day * 86400 - 36000) * 1000, video.playerView.getPlayer().getCurrentPosition());
  }

  @Test
  public void scrubbingOverAGapShowsTheNoteThenPlaysTheDaysFirstFile() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    VideoFragment video = openCameras(main);
    AppStart.await(() -> playing(video) != null);
    LocalDate yesterday = LocalDate.now().minusDays(1);
    pickDay(main, video, yesterday);
    AppStart.await(() -> record(yesterday, "0900").equals(playing(video)));
    // Moving into the 10:00 file first makes the later return to the 09:00 file a real change.
    tap(video.scrubber, 10.5f / 24);
    assertEquals(record(yesterday, "1000"), playing(video));

    // 13:00 must fall in no file, so the note replaces the player, which turns invisible.
    tap(video.scrubber, 13f / 24);
    assertEquals(main.getString(R.string.archive_interval_unavailable), video.videoPlaceholderTextView.getText().toString());
    assertEquals(View.INVISIBLE, video.playerView.getVisibility());

    // Once the note goes away on its own, the day's first file plays, not the file before the gap.
    AppStart.await(() -> video.playerView.getVisibility() == View.VISIBLE);
    assertEquals(record(yesterday, "0900"), playing(video));

    // Left while the note shows, the closed screen outlives the note's fallback, which runs on a
    // timer in real time.
    tap(video.scrubber, 13f / 24);
    // Back is pressed while the note's fallback is still pending.
    main.onBackPressed();
    AppStart.await(() -> !video.isAdded());
    // The real four-second sleep lets that timer fire, and idling then runs what it posted against
    // the removed fragment; the test fails if that work throws.
    Thread.sleep(4000);
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void complaintIsSentForTheShownCamera() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    VideoFragment video = openCameras(main);
    AppStart.await(() -> playing(video) != null);

    // The options button opens one dialog and its complain entry opens a second, so the latest
    // dialog is fetched again after the second click.
    video.optionsButton.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.complainView).performClick();
    android.app.Dialog complaint = ShadowDialog.getLatestDialog();
    complaint.findViewById(R.id.overviewRadioButton).performClick();
    complaint.findViewById(R.id.sendTextView).performClick();

    AppStart.await(() -> main.getString(R.string.complain_success).equals(ShadowToast.getTextOfLatestToast()));
    // The server records the complaint as the shown camera's id followed by the chosen reason's
    // label.
    assertEquals("camera 801: Плохой обзор", StandInServer.lastComplaint());
  }

  @Test
  public void lockedCameraOffersPaymentAndPreparesNoStream() throws Exception {
    Activity main = AppStart.signedIn("77002223344", "secret2").get();
    VideoFragment video = openCameras(main);

    // This account's camera is locked, so the pay button appears and no media item is ever set.
    AppStart.await(() -> video.payButton.getVisibility() == View.VISIBLE);
    assertEquals(main.getString(R.string.camera_locked), video.videoPlaceholderTextView.getText().toString());
    assertNull(playing(video));

    // Paying must lead to the rates screen.
    video.payButton.performClick();
    AppStart.awaitFragment(main, RatesFragment.class);
  }

  @Test
  public void unavailableCameraStopsTheStreamWithoutPayment() throws Exception {
    VideoFragment video = openCameras(AppStart.signedIn("77001112233", "secret1").get());
    AppStart.await(() -> playing(video) != null);

    // Clicking 804's row makes it the active camera without any favourite change.
    holder(video, 804L).itemView.performClick();
    AppStart.await(() -> video.activeCamera.id == 804L);
    assertEquals(video.getString(R.string.camera_unavailable_full), video.videoPlaceholderTextView.getText().toString());
    assertEquals(View.GONE, video.payButton.getVisibility());
    // STATE_IDLE shows the earlier live stream was stopped rather than left playing behind the
    // placeholder.
    assertEquals(Player.STATE_IDLE, video.playerView.getPlayer().getPlaybackState());
  }

  @Test
  public void fullScreenHidesTheTabsAndBackInLandscapeReturnsToPortrait() throws Exception {
    ActivityController<android.app.Activity> controller = AppStart.signedIn("77001112233", "secret1");
    VideoFragment video = openCameras(controller.get());
    AppStart.await(() -> playing(video) != null);

    // The switch requests landscape and hides the bottom bar at once, before the device has
    // turned.
    video.fullScreenSwitch.performClick();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
    assertEquals(View.GONE, controller.get().findViewById(R.id.bottom_app_bar).getVisibility());

    // The device turns as requested.
    RuntimeEnvironment.setQualifiers("+land");
    // configurationChange recreates the activity, so from here on controller.get() is a new
    // activity and VideoFragment is a restored instance, which is why it is looked up again.
    controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    // Robolectric's recreation leaves the new window unattached, where Android shows it.
    controller.visible();
    Activity main = controller.get();
    VideoFragment turned = AppStart.awaitFragment(main, VideoFragment.class);
    // The restored screen is still full screen, so the bar must stay hidden.
    AppStart.await(() -> main.findViewById(R.id.bottom_app_bar).getVisibility() == View.GONE);

    // Back in landscape leaves full screen instead of leaving the screen: portrait is requested,
    // the bar returns and the fragment stays visible.
    main.onBackPressed();
    AppStart.await(() -> main.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_app_bar).getVisibility());
    assertTrue(turned.isVisible());
  }

  // ---- helpers ----

  static VideoFragment openCameras(Activity main) throws InterruptedException {
    // The cameras item exists only once the home screen is shown, so clicking before this wait
    // would find no view.
    AppStart.await(() -> main.findViewById(R.id.camsMenuView) != null);
    main.findViewById(R.id.camsMenuView).performClick();
    return AppStart.awaitFragment(main, VideoFragment.class);
  }

  /** The uri of the media the player was last prepared on, or null. */
  static String playing(VideoFragment video) {
    Player player = video.playerView.getPlayer();
    // Null either when no player is attached yet or when the player has no media item.
    return player == null || player.getCurrentMediaItem() == null ? null
        : player.getCurrentMediaItem().playbackProperties.uri.toString();
  }

  private static List<Long> listed(VideoFragment video) {
    // Ids come in the adapter's current order, which is what the ordering checks compare against.
    CamerasAdapter adapter = (CamerasAdapter) video.camerasRecyclerView.getAdapter();
    List<Long> ids = new ArrayList<>();
    for (Camera camera : adapter.getItems()) ids.add(camera.id);
    return ids;
  }

  private static RecyclerView.ViewHolder holder(VideoFragment video, long cameraId) throws InterruptedException {
    // The position is taken from the adapter order, so the row found is the right one even after
    // the list was reordered.
    int position = listed(video).indexOf(cameraId);
    video.camerasRecyclerView.scrollToPosition(position);
    // Scrolling takes effect on a later layout pass, so the holder can be null until then.
    AppStart.await(() -> video.camerasRecyclerView.findViewHolderForAdapterPosition(position) != null);
    return video.camerasRecyclerView.findViewHolderForAdapterPosition(position);
  }

  private static String record(LocalDate day, String hour) {
    // BASIC_ISO_DATE writes the day as yyyyMMdd, so a day and "0900" give
    // media/archive/801/<yyyyMMdd>-0900.ts under the API root.
    return BASE + "media/archive/801/" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + hour + ".ts";
  }

  /** Opens the day picker, checks that it offers the archive's days, and picks the day. */
  private static void pickDay(Activity main, VideoFragment video, LocalDate day) throws InterruptedException {
    video.calendarTextView.performClick();
    // A one-element array lets the await lambda hand the found picker back out.
    DatePickerDialog[] picker = new DatePickerDialog[1];
    // The picker is added under the tag "CalendarDialog", and its view appears after the fragment
    // itself, so both are waited for.
    AppStart.await(() -> (picker[0] = (DatePickerDialog) ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag("CalendarDialog")) != null && picker[0].getView() != null);
    Set<LocalDate> offered = new HashSet<>();
    // Each selectable Calendar is turned into a LocalDate in the system zone, the same zone
    // LocalDate.now uses below.
    for (Calendar c : picker[0].getSelectableDays()) offered.add(c.getTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    LocalDate today = LocalDate.now();
    assertEquals(new HashSet<>(Arrays.asList(today.minusDays(3), today.minusDays(2), today.minusDays(1), today)), offered);

    // The picker takes a zero-based month, as Calendar does, hence the minus one.
    picker[0].onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    // Selecting a day alone changes nothing; the OK button confirms it.
    picker[0].getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
  }

  /** Taps the scrubber where the given fraction of the day lies (at the default zoom). */
  private static void tap(View scrubber, float fraction) {
    // The track is taken to run from the left padding plus an 8dp thumb radius to the width minus
    // the right padding and radius. With width 1000 px, no padding and density 2, radius is 16,
    // left 16 and width 968, so fraction 0.4375 lands at x = 439.5.
    int radius = Math.round(8 * scrubber.getResources().getDisplayMetrics().density);
    float left = scrubber.getPaddingLeft() + radius;
    float width = scrubber.getWidth() - scrubber.getPaddingRight() - radius - left;
    float x = left + fraction * width;
    float y = scrubber.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same point 50 ms apart make a tap rather than a drag.
    MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
    scrubber.dispatchTouchEvent(down);
    scrubber.dispatchTouchEvent(up);
  }
}
