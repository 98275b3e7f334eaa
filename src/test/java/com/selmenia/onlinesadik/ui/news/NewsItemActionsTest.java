/*
 * Checks the actions on news-feed rows against the server: liking the ad, voting on the open poll
 * and taking the vote back, seeing a closed poll's results and a refused vote, and opening the
 * voters of each answer. Each test signs the parent in through NewsTab.open() and finds a row by
 * its title. It waits with awaitInTime for the row to change, then reads the item back with
 * newsOnServer as the same parent. The tall screen qualifier gives the feed room to lay out every
 * row, because row() only searches children the RecyclerView has created.
 */
package com.selmenia.onlinesadik.ui.news;

import static com.selmenia.onlinesadik.ui.news.NewsTab.MEETING;
import static com.selmenia.onlinesadik.ui.news.NewsTab.MENU;
import static com.selmenia.onlinesadik.ui.news.NewsTab.PARENT;
import static com.selmenia.onlinesadik.ui.news.NewsTab.PARENT_PWD;
import static com.selmenia.onlinesadik.ui.news.NewsTab.PHOTOGRAPHER;
import static com.selmenia.onlinesadik.ui.news.NewsTab.api;
import static com.selmenia.onlinesadik.ui.news.NewsTab.newsOnServer;
import static com.selmenia.onlinesadik.ui.news.NewsTab.row;
import static com.selmenia.onlinesadik.ui.news.NewsTab.shown;
import static com.selmenia.onlinesadik.ui.news.NewsTab.tapText;
import static com.selmenia.onlinesadik.ui.news.NewsTab.texts;
import static com.selmenia.onlinesadik.AppStart.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 to 4 from the feed: like, vote and take the vote back, who voted. */
@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h2400dp")
public class NewsItemActionsTest {

  /**
   * Runs after every test, even a failed one, so the next test never shares a screen with this
   * one.
   */
  @After
  public void close() {
    NewsTab.close();
  }

  @Test
  public void likeRaisesTheCountOnceAndMarksTheItem() throws Exception {
    Activity main = NewsTab.open();
    row(main, PHOTOGRAPHER).findViewById(R.id.likeButton).performClick();
    // A liked row stops accepting clicks, so the button turning unclickable is the sign that the
    // like went through.
    awaitInTime(() -> !row(main, PHOTOGRAPHER).findViewById(R.id.likeButton).isClickable());
    assertTrue(newsOnServer(PARENT, PARENT_PWD, 503).get("is_like").getAsBoolean());
    // A liked item sends no second like, so the count stays where the server left it.
    row(main, PHOTOGRAPHER).findViewById(R.id.likeButton).performClick();
    // Gives any second like request a second to reach the server before the count is read, so a
    // stray request would show up below.
    AppStart.idle(Duration.ofSeconds(1));
    assertEquals("1", ((TextView) row(main, PHOTOGRAPHER).findViewById(R.id.likeButton)).getText().toString());
    // A count of 1 on the server proves the second click sent nothing.
    assertEquals(1, newsOnServer(PARENT, PARENT_PWD, 503).get("like_count").getAsInt());
  }

  @Test
  public void voteShowsResultsAndCancelTakesItBack() throws Exception {
    Activity main = NewsTab.open();
    // Taps an answer of the open poll 502, which turns its answers into results.
    tapText(row(main, MEETING), "В 19:00");
    // After the vote the row shows the chosen answer with its share and count, plus the cancel
    // entry.
    awaitInTime(() -> texts(row(main, MEETING)).containsAll(Arrays.asList("В 19:00", "33%", "1 голос", "Отменить голос")));
    // The server keeps the chosen answer's id, 512, as the parent's vote on item 502.
    assertEquals(512, newsOnServer(PARENT, PARENT_PWD, 502).get("messagequestion_id").getAsInt());
    tapText(row(main, MEETING), "Отменить голос");
    // The share text disappearing marks the row as back in voting mode.
    awaitInTime(() -> !texts(row(main, MEETING)).contains("33%"));
    assertTrue(texts(row(main, MEETING)).containsAll(Arrays.asList("В 18:00", "В 19:00", "В субботу утром")));
    // After the cancel the server holds no vote for the parent, so the field is JSON null.
    assertTrue(newsOnServer(PARENT, PARENT_PWD, 502).get("messagequestion_id").isJsonNull());
  }

  @Test
  public void closedPollShowsResultsWithoutCancelAndRejectedVoteShowsServerMessage() throws Exception {
    Activity main = NewsTab.open();
    // The closed poll shows each answer followed by its percentage and vote count, in server
    // order: two votes of three make 67% and one makes 33%.
    assertEquals(Arrays.asList("Фрукты", "67%", "2 голоса", "Пирог", "33%", "1 голос"),
        texts(row(main, MENU).findViewById(R.id.answersRecyclerView)));
    // A closed poll offers no way to take a vote back.
    assertFalse(texts(row(main, MENU)).contains("Отменить голос"));
    // The parent votes elsewhere after the feed loaded; the server refuses the second vote.
    api(PARENT, PARENT_PWD, "POST", "/api_v3/vote/", "question", "511");
    // The feed still shows the poll as unanswered, so the tap sends a vote that the server
    // rejects.
    tapText(row(main, MEETING), "В 19:00");
    // The rejection arrives as a dialog carrying the server's message, so the test polls until the
    // latest dialog shows that text.
    awaitInTime(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && AppStart.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Вы уже проголосовали."));
    // The server still holds the vote cast through the API, so the refused tap changed nothing.
    assertEquals(511, newsOnServer(PARENT, PARENT_PWD, 502).get("messagequestion_id").getAsInt());
  }

  @Test
  public void voteCountOpensEachAnswerWithItsVoters() throws Exception {
    Activity main = NewsTab.open();
    // Tapping the vote count of the closed poll opens a screen that lists the voters of each
    // answer.
    tapText(row(main, MENU), "2 голоса");
    awaitInTime(() -> shown(main, R.id.usersRecyclerView) != null);
    // shown() skips the hidden feed beneath, so this is the voters screen's answer list and not
    // the feed row's.
    RecyclerView answers = shown(main, R.id.answersRecyclerView);
    // Each answer with its share and count is followed by the names of its voters and their
    // children.
    assertEquals(Arrays.asList("Фрукты", "67%", "2 голоса", "Анна Иванова", "Маша", "Пётр Смирнов", "Ваня",
        "Пирог", "33%", "1 голос", "Ольга Кузнецова", "Лиза"), AppStart.shownTexts(answers));
    // The parent's own answer is the checked one.
    assertTrue(((CheckedTextView) answers.getChildAt(0).findViewById(R.id.answerTextView)).isChecked());
    // Only the answer the parent voted for is checked, so the second answer stays unchecked.
    assertFalse(((CheckedTextView) answers.getChildAt(1).findViewById(R.id.answerTextView)).isChecked());
  }
}
