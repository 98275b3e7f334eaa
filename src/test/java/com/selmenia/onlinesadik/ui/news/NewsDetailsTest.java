/*
 * Exercises the news details screen through NewsTab's helpers: opening an item, adding, deleting
 * and reporting comments, and liking and voting from the details. Each test opens the news tab,
 * changes things through the UI or through api calls made as a user, then waits with awaitInTime
 * until the shown texts or the server's counts match; newsOnServer reads item 501's JSON back to
 * check its comment count. The tall screen qualifier lays out more rows at once, and the @After
 * closes the tab.
 */
package com.selmenia.onlinesadik.ui.news;

import static com.selmenia.onlinesadik.ui.news.NewsTab.MEETING;
import static com.selmenia.onlinesadik.ui.news.NewsTab.PARENT;
import static com.selmenia.onlinesadik.ui.news.NewsTab.PARENT_PWD;
import static com.selmenia.onlinesadik.ui.news.NewsTab.SPRING;
import static com.selmenia.onlinesadik.ui.news.NewsTab.api;
import static com.selmenia.onlinesadik.ui.news.NewsTab.newsOnServer;
import static com.selmenia.onlinesadik.ui.news.NewsTab.row;
import static com.selmenia.onlinesadik.ui.news.NewsTab.rowIn;
import static com.selmenia.onlinesadik.ui.news.NewsTab.shown;
import static com.selmenia.onlinesadik.ui.news.NewsTab.tapText;
import static com.selmenia.onlinesadik.ui.news.NewsTab.texts;
import static com.selmenia.onlinesadik.AppStart.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Job 5 (details and comments), and liking and voting from the details. */
@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h2400dp")
public class NewsDetailsTest {

  @After
  public void close() {
    NewsTab.close();
  }

  @Test
  public void detailsShowCommentsAndAddedCommentArrivesOverSocket() throws Exception {
    Activity main = NewsTab.open();
    RecyclerView details = NewsTab.details(main, SPRING);
    // The details hold the item's title along with its one seeded comment and that comment's
    // author.
    assertTrue(texts(details).containsAll(Arrays.asList(SPRING, "Пётр Смирнов", "Отличная новость!")));
    main.findViewById(R.id.addCommentButton).performClick();
    EditText input = main.findViewById(R.id.commentEditText);
    // The input appears only after the add button is pressed, so it is waited for before typing.
    awaitInTime(input::isShown);
    input.setText("Придём всей семьёй");
    main.findViewById(R.id.sendCommentButton).performClick();
    // The new comment must show under the signed-in user's name, and the server's count goes from
    // the seeded 1 to 2.
    awaitInTime(() -> texts(details).containsAll(Arrays.asList("Анна Иванова", "Придём всей семьёй")));
    assertEquals(2, newsOnServer(PARENT, PARENT_PWD, 501).get("messagecomment_count").getAsInt());
    // Sending hides the input again.
    assertFalse(input.isShown());
  }

  @Test
  public void ownCommentIsDeletedAndOthersCommentIsReported() throws Exception {
    Activity main = NewsTab.open();
    // The comment is posted through the API before the details are opened, so it is part of what
    // the details load.
    api(PARENT, PARENT_PWD, "POST", "/api_v3/news/501/", "text", "Мой комментарий");
    RecyclerView details = NewsTab.details(main, SPRING);
    // Three children are expected: the item's row and the two comments.
    awaitInTime(() -> details.getChildCount() == 3);
    PopupMenu own = menuOf(details, "Мой комментарий");
    // A comment of one's own offers removal but no complaint.
    assertFalse(own.getMenu().findItem(R.id.complain).isVisible());
    choose(own, R.id.remove);
    awaitInTime(() -> !texts(details).contains("Мой комментарий"));
    // Removal brings the server's count back to the seeded 1.
    assertEquals(1, newsOnServer(PARENT, PARENT_PWD, 501).get("messagecomment_count").getAsInt());

    PopupMenu others = menuOf(details, "Отличная новость!");
    // Someone else's comment offers a complaint but no removal.
    assertFalse(others.getMenu().findItem(R.id.remove).isVisible());
    choose(others, R.id.complain);
    Dialog complaint = ShadowDialog.getLatestDialog();
    // The complaint is sent without choosing a reason first.
    complaint.findViewById(R.id.sendTextView).performClick();
    awaitInTime(() -> "Жалоба отправлена".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void emptyCommentIsNotSent() throws Exception {
    Activity main = NewsTab.open();
    NewsTab.details(main, SPRING);
    main.findViewById(R.id.addCommentButton).performClick();
    EditText input = main.findViewById(R.id.commentEditText);
    awaitInTime(input::isShown);
    // Sending with nothing typed must not send anything.
    main.findViewById(R.id.sendCommentButton).performClick();
    // A second of idling gives any request the chance to run before the checks.
    AppStart.idle(Duration.ofSeconds(1));
    assertTrue(input.isShown());
    assertEquals(1, newsOnServer(PARENT, PARENT_PWD, 501).get("messagecomment_count").getAsInt());
  }

  @Test
  public void commentOnOtherNewsStaysOutOfTheOpenDetails() throws Exception {
    Activity main = NewsTab.open();
    RecyclerView details = NewsTab.details(main, SPRING);
    // The 502 comment is posted first, so by the time the 501 comment shows, the earlier one has
    // had its chance to arrive too.
    api("77002223344", "secret2", "POST", "/api_v3/news/502/", "text", "Лучше в субботу");
    api("77002223344", "secret2", "POST", "/api_v3/news/501/", "text", "Будем!");
    awaitInTime(() -> texts(details).contains("Будем!"));
    assertFalse(texts(details).contains("Лучше в субботу"));
  }

  @Test
  public void likeAndVoteInDetailsReachTheFeed() throws Exception {
    Activity main = NewsTab.open();
    RecyclerView details = NewsTab.details(main, MEETING);
    // Like and vote are both done on the item's row inside the details.
    rowIn(details, MEETING).findViewById(R.id.likeButton).performClick();
    tapText(rowIn(details, MEETING), "В субботу утром");
    // After voting, the row shows the updated share, the vote count and the option to take the
    // vote back.
    awaitInTime(() -> texts(rowIn(details, MEETING)).containsAll(Arrays.asList("67%", "2 голоса", "Отменить голос")));
    assertEquals("1", ((TextView) rowIn(details, MEETING).findViewById(R.id.likeButton)).getText().toString());
    // Going back to the feed must show the same like and vote there without a manual refresh.
    main.findViewById(R.id.backImageView).performClick();
    awaitInTime(() -> row(main, MEETING) != null && row(main, MEETING).isShown()
        && texts(row(main, MEETING)).containsAll(Arrays.asList("67%", "2 голоса")));
    assertEquals("1", ((TextView) row(main, MEETING).findViewById(R.id.likeButton)).getText().toString());
  }

  /** Taps the options of the comment with this text and returns the menu it opened. */
  private static PopupMenu menuOf(RecyclerView details, String comment) {
    // Only laid-out children are searched, so the comment must be on screen.
    for (int i = 0; i < details.getChildCount(); i++) {
      View child = details.getChildAt(i);
      List<String> texts = AppStart.shownTexts(child);
      // The options button check keeps the item's own row out even if its texts contain the
      // comment.
      if (texts.contains(comment) && child.findViewById(R.id.optionsButton) != null) {
        child.findViewById(R.id.optionsButton).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
      }
    }
    throw new AssertionError("no comment " + comment + " in " + AppStart.shownTexts(details));
  }

  private static void choose(PopupMenu menu, int item) {
    // The menu's listener is called directly with the item, standing in for a tap on the shown
    // menu.
    Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
  }
}
