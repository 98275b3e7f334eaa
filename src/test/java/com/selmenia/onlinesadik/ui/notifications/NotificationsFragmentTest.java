/*
 * Drives the notifications screen of a signed-in parent: opening it from the home bell and from
 * the bells of the other tabs, marking items read, deleting a selection and pulling to refresh.
 * openFromHome() fills the fields main, screen and list that themes() and the assertions read, so
 * tests that use those fields call it first. onServer() reads the server's list through the app's
 * own DataManager, which one test also uses to change the server behind the screen's back.
 * pullDown() performs a real swipe and then draws frames by hand so that the refresh actually
 * starts.
 */
package com.selmenia.onlinesadik.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.app.BoilerplateApplication;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.model.Notification;
import com.selmenia.onlinesadik.ui.chat.list.ChatListFragment;
import com.selmenia.onlinesadik.ui.news.pager.NewsPagerFragment;
import com.selmenia.onlinesadik.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppRunner.class)
public class NotificationsFragmentTest {

  /**
   * Only openFromHome() sets all three fields, and the bell-tabs test sets main alone.
   */
  private Activity main;
  private View screen;
  private RecyclerView list;

  /** Home bell, until both of the parent's notifications are listed. */
  private void openFromHome() throws Exception {
    main = AppStart.signedIn("77001112233", "secret1").get();
    AppStart.await(() -> main.findViewById(R.id.notificationsImageView).isShown());
    main.findViewById(R.id.notificationsImageView).performClick();
    // awaitFragment waits until the notifications fragment is attached, and requireView throws if
    // its view does not exist yet.
    screen = AppStart.awaitFragment(main, NotificationsFragment.class).requireView();
    list = screen.findViewById(R.id.notificationsRecyclerView);
    // The parent has two notifications, so waiting for exactly two rows avoids reading a list that
    // is still filling.
    AppStart.await(() -> themes().size() == 2);
  }

  private List<String> themes() {
    List<String> themes = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      // Only rows with a shown title count, so a row that is laid out but hidden does not.
      View title = list.getChildAt(i).findViewById(R.id.titleTextView);
      if (title.isShown()) themes.add(((android.widget.TextView) title).getText().toString());
    }
    return themes;
  }

  private static List<Notification> onServer() {
    DataManager data = BoilerplateApplication.get(RuntimeEnvironment.getApplication()).getComponent().dataManager();
    // blockingGet blocks the test thread until the single result arrives and rethrows any error.
    return data.getNotifications().blockingGet();
  }

  @Test
  public void homeBellListsTheNotificationsAndMarksThemRead() throws Exception {
    openFromHome();
    // The subscription notification comes before the announcement.
    assertEquals(List.of("Подписка", "Объявление"), themes());
    // Opening the list marks every notification as viewed on the server, and that happens
    // asynchronously, so the check polls.
    AppStart.await(() -> onServer().stream().allMatch(n -> n.isView));
  }

  @Test
  public void selectedNotificationsAreDeleted() throws Exception {
    openFromHome();
    // The first row's edit icon switches the screen into selection mode, which shows the delete
    // bar at once.
    list.getChildAt(0).findViewById(R.id.editImageView).performClick();
    assertTrue(screen.findViewById(R.id.deleteContainer).isShown());
    // The rows' checkboxes appear after the delete bar, so the test waits for them before
    // selecting.
    AppStart.await(() -> list.getChildAt(0).findViewById(R.id.deleteCheckBox).isShown());
    // In selection mode a tap on the row selects it, and the counter shows one selected
    // notification.
    list.getChildAt(0).findViewById(R.id.notificationLayout).performClick();
    assertEquals("Выбрано 1 уведомление",
        ((android.widget.TextView) screen.findViewById(R.id.countToDeleteTextView)).getText().toString());

    // Deleting removes the selection on the server and then from the list.
    screen.findViewById(R.id.deleteImageView).performClick();

    AppStart.await(() -> themes().equals(List.of("Объявление")));
    assertEquals(1, onServer().size());
    // After the deletion the screen leaves selection mode, so the delete bar is hidden again.
    assertTrue(!screen.findViewById(R.id.deleteContainer).isShown());
  }

  @Test
  public void pullToRefreshShowsWhatTheServerHoldsNow() throws Exception {
    openFromHome();
    // Deleted elsewhere (another device of the same parent).
    BoilerplateApplication.get(RuntimeEnvironment.getApplication()).getComponent().dataManager()
        .deleteNotifications(List.of(onServer().get(0).id)).blockingGet();

    pullDown(screen.findViewById(R.id.swipeToRefreshLayout));

    AppStart.await(() -> themes().equals(List.of("Объявление")));
  }

  @Test
  public void bellsOfChatsNewsAndSettingsOpenTheNotifications() throws Exception {
    main = AppStart.signedIn("77001112233", "secret1").get();
    // The tabs and their fragments are paired by index; each pass opens one tab, taps its bell,
    // and comes back to the same tab.
    int[] tabs = {R.id.messages_image_view, R.id.news_image_view, R.id.settings_image_view};
    List<Class<? extends Fragment>> screens = List.of(ChatListFragment.class, NewsPagerFragment.class, SettingsFragment.class);
    for (int i = 0; i < tabs.length; i++) {
      AppStart.await(main.findViewById(tabs[i])::isShown);
      main.findViewById(tabs[i]).performClick();
      View tab = AppStart.awaitFragment(main, screens.get(i)).requireView();
      AppStart.await(tab.findViewById(R.id.notificationsImageView)::isShown);
      tab.findViewById(R.id.notificationsImageView).performClick();
      AppStart.awaitFragment(main, NotificationsFragment.class);
      // Back closes the notifications screen, and the wait confirms the tab's fragment is on top
      // before the next tab is tapped.
      main.onBackPressed();
      AppStart.awaitFragment(main, screens.get(i));
    }
  }

  /**
   * A finger dragging the list down from its top, as the user pulls to refresh. The spinner then
   * settles in a view animation whose end starts the refresh; such animations run as the frames
   * are drawn, which Robolectric doesn't do, so the frames are drawn here, each with its time.
   */
  private static void pullDown(View layout) {
    // Real view animations are switched on only for this gesture, and finally switches them off so
    // other tests keep Robolectric's default.
    ShadowView.setUseRealViewAnimations(true);
    try {
      long start = SystemClock.uptimeMillis();
      float x = layout.getWidth() / 2f;
      // The finger goes down at y = 10, near the list's top, which is where a pull to refresh has
      // to start.
      layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
      // Twenty moves from y = 30 to 600 in steps of 30, each stamped y milliseconds after the
      // start, give a steady downward drag.
      for (int y = 30; y <= 600; y += 30) {
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
      }
      // The finger lifts at y = 600, 700 ms after it went down, which releases the spinner into
      // its settle animation.
      layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 700, MotionEvent.ACTION_UP, x, 600, 0));
      // mAttachInfo is the View's private attach info, whose mDrawingTime is the clock that view
      // animations read while drawing.
      Object attachInfo = ReflectionHelpers.getField(layout, "mAttachInfo");
      // The layout must already be laid out with a nonzero size, because createBitmap throws
      // otherwise.
      Bitmap frame = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
      // Twenty frames 50 ms apart cover one second of animation, and each frame first sets the
      // drawing time to the advanced clock so the animation sees time pass.
      for (int i = 0; i < 20; i++) {
        AppStart.idle(Duration.ofMillis(50));
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        layout.draw(new Canvas(frame));
      }
    } finally {
      ShadowView.setUseRealViewAnimations(false);
    }
  }
}
