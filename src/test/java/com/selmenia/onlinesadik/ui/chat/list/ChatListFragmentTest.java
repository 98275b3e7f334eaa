/*
 * Drives the chats tab end to end for one signed-in parent: it finds rows by their shown text,
 * taps their controls, and checks the result both on screen and on the server. The server side is
 * read through OtherUser clients, one of them signed in with the parent's own phone and password.
 * Rows are looked up again after each change instead of reusing the View objects found earlier.
 * Three private helpers read a row's unread count, any text field, and whether the row shows the
 * muted mark.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitDialog;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitThat;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.row;
import static com.selmenia.onlinesadik.AppStart.shownText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.chat.ChatTests;
import com.selmenia.onlinesadik.ui.chat.ChatTests.OtherUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Each test runs at a fixed 360×800 dp screen, so every seeded chat row is laid out and can be
 * found by text.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h800dp")
public class ChatListFragmentTest {

  @Rule
  public final ChatTests.App app = new ChatTests.App();

  @Test
  public void listShowsChatsThatMuteDeleteRefreshAndAdd() throws Exception {
    // The activity and anna share one account, so anna sees the same chats the screen lists.
    Activity main = app.signedIn("77001112233", "secret1").get();
    OtherUser anna = new OtherUser("77001112233", "secret1");
    ChatTests.openTab(main, R.id.messages_image_view);
    View group = row(awaitText(main, R.id.chatsRecyclerView, "Группа «Ромашка»"));
    View petr = row(awaitText(main, R.id.chatsRecyclerView, "Смирнов Пётр"));
    // The group's last message is a picture, so its row shows the file name.
    assertEquals("progulka.jpg", text(group, R.id.lastMessageTextView));
    assertEquals("Анна, не подскажете, что нужно принести на утренник?", text(petr, R.id.lastMessageTextView));
    assertEquals("1", text(petr, R.id.unreadAmountTextView));
    // Index 0 of getCompoundDrawables is the left drawable: the group's name carries an icon and
    // the private chat's name carries none.
    assertNotNull(((TextView) group.findViewById(R.id.userNameTextView)).getCompoundDrawables()[0]);
    assertNull(((TextView) petr.findViewById(R.id.userNameTextView)).getCompoundDrawables()[0]);

    // Mute, then unmute: the server keeps the flag, the row shows the muted mark meanwhile.
    tap(petr.findViewById(R.id.soundImageView));
    // awaitThat retries until the server reports show_notify false for chat 303, the chat with
    // Petr.
    awaitThat(() -> !anna.chat(303).get("show_notify").getAsBoolean());
    ChatTests.await(() -> muted(main, "Смирнов Пётр"));
    // The row is found again by text rather than through petr, because the list may have bound it
    // afresh after the mute.
    tap(row(shownText(main.findViewById(R.id.chatsRecyclerView), "Смирнов Пётр")).findViewById(R.id.soundImageView));
    awaitThat(() -> anna.chat(303).get("show_notify").getAsBoolean() && !muted(main, "Смирнов Пётр"));

    // Delete the chat with the teacher after confirming.
    tap(row(shownText(main.findViewById(R.id.chatsRecyclerView), "Соколова Елена")).findViewById(R.id.deleteChatImageView));
    tap(awaitDialog().findViewById(R.id.tv_ok));
    // Chat 302 must be gone from the server and its row gone from the list.
    awaitThat(() -> anna.chat(302) == null && shownText(main.findViewById(R.id.chatsRecyclerView), "Соколова Елена") == null);

    // The teacher starts a new chat: nothing tells the list, a pull from the top brings it.
    OtherUser teacher = new OtherUser("77004445566", "teacher1");
    // The id in the response to the chat/add call is the new chat that send then writes into.
    teacher.send(teacher.post("/api_v3/chat/add/", "visitor", "1").getAsJsonObject().get("id").getAsLong(), "Добрый день!");
    // A second of idle time with no refresh shows that the new message does not reach the list on
    // its own.
    AppStart.idle(java.time.Duration.ofSeconds(1));
    assertNull(shownText(main.findViewById(R.id.chatsRecyclerView), "Добрый день!"));
    ChatTests.pullDown(main.findViewById(R.id.chatsSwipeRefresh));
    awaitText(main, R.id.chatsRecyclerView, "Добрый день!");

    // The add button opens the contacts for a new chat.
    tap(main, R.id.addChatFloatingActionButton);
    awaitText(main, "Новый чат");
  }

  @Test
  public void groupChatCanBeMutedButNotDeleted() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    OtherUser anna = new OtherUser("77001112233", "secret1");
    ChatTests.openTab(main, R.id.messages_image_view);
    View group = row(awaitText(main, R.id.chatsRecyclerView, "Группа «Ромашка»"));
    // The delete control is GONE on a group row, not just disabled.
    assertEquals(View.GONE, group.findViewById(R.id.deleteChatImageView).getVisibility());

    // The long-press sheet offers no clearing for a group, only its notifications.
    group.findViewById(R.id.itemContainer).performLongClick();
    Dialog sheet = awaitDialog();
    assertFalse(sheet.findViewById(R.id.clearHistoryTextView).isShown());
    assertEquals("Выключить уведомления", ((TextView) sheet.findViewById(R.id.notificationsView)).getText().toString());
    tap(sheet.findViewById(R.id.notificationsView));
    // Chat 301 is the group; the single tap in the sheet turns its notifications off on the
    // server.
    awaitThat(() -> !anna.chat(301).get("show_notify").getAsBoolean());
  }

  @Test
  public void unreadCountFollowsMessagesDeletedByTheirAuthor() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    OtherUser petr = new OtherUser("77002223344", "secret2");
    ChatTests.openTab(main, R.id.messages_image_view);
    awaitText(main, R.id.chatsRecyclerView, "Смирнов Пётр");
    // The badge on the tab counts unread messages across all chats: 3 at the start.
    TextView badge = main.findViewById(R.id.chat_notif_count);
    ChatTests.await(() -> "3".equals(badge.getText().toString()));

    // send returns the new message's id, which the delete below needs.
    long id = petr.send(303, "Ой, не туда.");
    awaitText(main, R.id.chatsRecyclerView, "Ой, не туда.");
    // One more unread message: Petr's row goes from 1 to 2 and the badge from 3 to 4.
    ChatTests.await(() -> "2".equals(unread(main, "Смирнов Пётр")) && "4".equals(badge.getText().toString()));
    // Petr deletes his own message, with its id both in the path and as the pk parameter.
    petr.call("DELETE", "/api_v3/chat/post/" + id + "/?pk=" + id);
    // Both counts drop back: 2 to 1 on the row and 4 to 3 on the badge.
    ChatTests.await(() -> "1".equals(unread(main, "Смирнов Пётр")) && "3".equals(badge.getText().toString()));
  }

  /**
   * Returns null when no row with that name is shown, so await keeps polling instead of failing.
   */
  private static String unread(Activity main, String name) {
    TextView shown = shownText(main.findViewById(R.id.chatsRecyclerView), name);
    return shown == null ? null : text(row(shown), R.id.unreadAmountTextView);
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /**
   * A row counts as muted when its last-message text has a left drawable; returns false if the row
   * is not shown.
   */
  private static boolean muted(Activity main, String name) {
    TextView shown = shownText(main.findViewById(R.id.chatsRecyclerView), name);
    return shown != null && ((TextView) row(shown).findViewById(R.id.lastMessageTextView)).getCompoundDrawables()[0] != null;
  }
}
