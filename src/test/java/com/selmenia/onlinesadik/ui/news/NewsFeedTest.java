/*
 * Exercises the news feed through NewsTab's helpers: order and viewed marks, the filter and sort
 * menus, pull-to-refresh, and items added or deleted by staff while the feed is open. Tests
 * compare titles(main) against lists of the seeded titles, waiting with awaitInTime because every
 * change reloads or updates the feed asynchronously. Server-side changes are made with api and
 * apiJson calls as other users. pullDown builds a drag gesture by hand and then finishes the
 * refresh that Robolectric leaves unfinished.
 */
package com.selmenia.onlinesadik.ui.news;

import static com.selmenia.onlinesadik.ui.news.NewsTab.MEETING;
import static com.selmenia.onlinesadik.ui.news.NewsTab.MENU;
import static com.selmenia.onlinesadik.ui.news.NewsTab.PARENT;
import static com.selmenia.onlinesadik.ui.news.NewsTab.PARENT_PWD;
import static com.selmenia.onlinesadik.ui.news.NewsTab.PHOTOGRAPHER;
import static com.selmenia.onlinesadik.ui.news.NewsTab.SPRING;
import static com.selmenia.onlinesadik.ui.news.NewsTab.TEACHER;
import static com.selmenia.onlinesadik.ui.news.NewsTab.TEACHER_PWD;
import static com.selmenia.onlinesadik.ui.news.NewsTab.api;
import static com.selmenia.onlinesadik.ui.news.NewsTab.apiJson;
import static com.selmenia.onlinesadik.ui.news.NewsTab.row;
import static com.selmenia.onlinesadik.ui.news.NewsTab.texts;
import static com.selmenia.onlinesadik.ui.news.NewsTab.titles;
import static com.selmenia.onlinesadik.AppStart.awaitInTime;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.R;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Jobs 1 and 6: the feed, its filter and order, refresh, and news arriving and leaving live. */
@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h2400dp")
public class NewsFeedTest {

  @After
  public void close() {
    NewsTab.close();
  }

  @Test
  public void feedShowsNewestFirstAndMarksShownItemsViewed() throws Exception {
    Activity main = NewsTab.open();
    // The seeded items appear newest first.
    assertEquals(Arrays.asList(MEETING, SPRING, PHOTOGRAPHER, MENU), titles(main));
    View badge = main.findViewById(R.id.news_notif_count);
    // Showing the items marks them viewed, so the news badge disappears.
    awaitInTime(() -> badge.getVisibility() == View.GONE);
    // The server must also report each item as viewed.
    for (JsonElement item : api(PARENT, PARENT_PWD, "GET", "/api_v3/news/").getAsJsonArray()) {
      assertEquals(item.toString(), true, item.getAsJsonObject().get("is_view").getAsBoolean());
    }
  }

  @Test
  public void filterAndSortReloadTheFeed() throws Exception {
    Activity main = NewsTab.open();
    ViewGroup menu = main.findViewById(R.id.expand_elements);
    main.findViewById(R.id.filter_button).performClick();
    menu.getChildAt(0).performClick(); // news off
    // Turning news off leaves SPRING out.
    awaitInTime(() -> titles(main).equals(Arrays.asList(MEETING, PHOTOGRAPHER, MENU)));
    menu.getChildAt(2).performClick(); // announcements off: polls alone
    awaitInTime(() -> titles(main).equals(Arrays.asList(MEETING, MENU)));
    menu.getChildAt(1).performClick(); // polls off too: every kind off sends "321"
    awaitInTime(() -> titles(main).equals(Arrays.asList(SPRING, PHOTOGRAPHER)));
    menu.getChildAt(1).performClick();
    awaitInTime(() -> titles(main).equals(Arrays.asList(MEETING, MENU)));
    // Tapping the background closes the filter menu before the sort menu is opened.
    main.findViewById(R.id.modalBackground).performClick();
    main.findViewById(R.id.sort_type_button).performClick();
    menu.getChildAt(1).performClick(); // oldest first, which also closes the menu
    awaitInTime(() -> titles(main).equals(Arrays.asList(MENU, MEETING)));
    // Choosing a sort order closes the menu, so its background is gone too.
    assertEquals(View.GONE, main.findViewById(R.id.modalBackground).getVisibility());
  }

  @Test
  public void pullDownLoadsWhatChangedOnTheServer() throws Exception {
    Activity main = NewsTab.open();
    // Another user likes PHOTOGRAPHER on the server; the feed knows nothing of it until refreshed.
    api("77003334455", "secret3", "POST", "/api_v3/news/like/", "news", "503");
    pullDown(main.findViewById(R.id.swipeToRefreshLayout));
    // After the refresh the row's like count shows 1.
    awaitInTime(() -> texts(row(main, PHOTOGRAPHER)).contains("1"));
  }

  /** A finger dragged down the list from its top. */
  private static void pullDown(ViewGroup layout) throws Exception {
    // One down time is shared by every event, so together they form a single gesture.
    long down = SystemClock.uptimeMillis();
    float x = layout.getWidth() / 2f;
    // The finger goes down at y 20, moves through 60 and 400 to 800 and lifts there, a drag of 780
    // px from near the top.
    for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60},
        {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
      MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), (int) step[0], x, step[1], 0);
      layout.dispatchTouchEvent(event);
      event.recycle();
    }
    // The pull ends in the spinner's move into place, and the refresh is handed on from the spinner
    // view's onAnimationEnd. Robolectric steps view animations without calling that method, so it
    // is called here once the move has run, as Android's drawing would.
    View spinner = null;
    // The last ImageView child is taken to be the refresh spinner.
    for (int i = 0; i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i) instanceof ImageView) spinner = layout.getChildAt(i);
    }
    // A final copy is needed for the lambda below.
    View circle = spinner;
    // The spinner's animation is cleared once its move into place has run, which is when the end
    // call is made.
    awaitInTime(() -> circle.getAnimation() == null);
    // onAnimationEnd is protected in View, so it is reached by reflection.
    Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
    onAnimationEnd.setAccessible(true);
    onAnimationEnd.invoke(circle);
  }

  @Test
  public void newsPostedOrDeletedByStaffReachesTheFeedLive() throws Exception {
    Activity main = NewsTab.open();
    // The teacher adds an item through the server's news endpoint, and its id is kept for the
    // delete.
    int id = apiJson(TEACHER, TEACHER_PWD, "POST", "/stand-in/news",
        "{\"title\":\"Завтра карантин\",\"text\":\"Группа закрыта.\"}").getAsJsonObject().get("id").getAsInt();
    // The new item must appear live at the top, ahead of the seeded ones.
    awaitInTime(() -> titles(main).equals(Arrays.asList("Завтра карантин", MEETING, SPRING, PHOTOGRAPHER, MENU)));
    api(TEACHER, TEACHER_PWD, "DELETE", "/stand-in/news/" + id);
    // After the delete the feed goes back to the four seeded items.
    awaitInTime(() -> titles(main).equals(Arrays.asList(MEETING, SPRING, PHOTOGRAPHER, MENU)));
  }
}
