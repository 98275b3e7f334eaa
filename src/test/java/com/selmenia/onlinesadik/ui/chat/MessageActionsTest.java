/*
 * Checks the actions a long-press offers on a chat message, both on screen and through a second
 * user's REST view of the same chat. Each test signs in, opens a chat from the chats tab,
 * long-presses a row via actionsOn (which finds it with messageRow) and taps a view in the dialog
 * that appears. Server-side effects are polled with awaitThat, because the app sends its changes
 * asynchronously, while screen effects are polled with await. Steps within a test build on each
 * other, so their order matters.
 */
package com.selmenia.onlinesadik.ui.chat;

import static com.selmenia.onlinesadik.ui.chat.ChatTests.await;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitDialog;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitThat;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.row;
import static com.selmenia.onlinesadik.AppStart.shownText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.chat.ChatTests.OtherUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h800dp")
public class MessageActionsTest {

  @Rule
  public final ChatTests.App app = new ChatTests.App();

  /**
   * MINE must be a message of the signed-in user in that chat, since its dialog offers edit and
   * delete; HERS must come from the other side, since its dialog offers only the complaint.
   * messageRow compares both against the whole body text, so they must match exactly.
   */
  private static final String MINE = "Елена Петровна, Маша сегодня уйдёт в 16:00.";
  private static final String HERS = "Хорошо, передам няне.";

  /**
   * The delete step looks for the edited text, so it only works after the edit has reached the
   * list.
   */
  @Test
  public void editDeleteAndComplain() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    OtherUser teacher = new OtherUser("77004445566", "teacher1");
    ChatTests.openChat(main, "Соколова Елена");

    // Edit own message: its text comes into the input, and send saves the change.
    Dialog actions = actionsOn(main, MINE);
    assertFalse(actions.findViewById(R.id.complainView).isShown());
    tap(actions.findViewById(R.id.editView));
    // Edit reuses the input used for new messages; the send that follows changes message 404 in
    // place instead of adding one, which the teacher's copy confirms.
    EditText input = ChatTests.awaitView(main, R.id.messageEditText);
    assertEquals(MINE, input.getText().toString());
    input.setText("Елена Петровна, Маша сегодня уйдёт в 15:00.");
    tap(main, R.id.sendImageView);
    awaitThat(() -> text(teacher, 404).equals("Елена Петровна, Маша сегодня уйдёт в 15:00."));
    // Waits for a row whose body shows the new text, so the next long-press lands on the updated
    // row.
    messageRow(main, "Елена Петровна, Маша сегодня уйдёт в 15:00.");

    // Delete own message.
    tap(actionsOn(main, "Елена Петровна, Маша сегодня уйдёт в 15:00.").findViewById(R.id.removeView));
    // text() returns null once id 404 is missing from the teacher's listing, so this waits for the
    // server-side delete before checking the list.
    awaitThat(() -> text(teacher, 404) == null);
    await(() -> shownText(main.findViewById(R.id.messagesRecyclerView), "Елена Петровна, Маша сегодня уйдёт в 15:00.") == null);

    // Complain about hers (no edit or delete offered there).
    actions = actionsOn(main, HERS);
    assertFalse(actions.findViewById(R.id.editView).isShown() || actions.findViewById(R.id.removeView).isShown());
    tap(actions.findViewById(R.id.complainView));
    // awaitDialog returns the latest shown dialog, which is now the complaint form rather than the
    // actions dialog.
    tap(awaitDialog().findViewById(R.id.sendTextView));
    await(() -> "Жалоба отправлена".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void replyForwardAndOpenImage() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    OtherUser teacher = new OtherUser("77004445566", "teacher1");
    ChatTests.openChat(main, "Соколова Елена");

    // Reply: the next message carries the replied one.
    tap(actionsOn(main, HERS).findViewById(R.id.replyView));
    awaitText(main, R.id.answerTitle, "Елена Соколова");
    ((EditText) ChatTests.awaitView(main, R.id.messageEditText)).setText("Спасибо!");
    tap(main, R.id.sendImageView);
    // Messages come newest first, so index 0 is the reply; its forward object must point at 405,
    // the message replied to (HERS).
    awaitThat(() -> {
      JsonObject last = teacher.messages(302).get(0).getAsJsonObject();
      return "Спасибо!".equals(last.get("text").getAsString()) && last.get("forward").isJsonObject()
          && last.getAsJsonObject("forward").get("id").getAsLong() == 405;
    });
    await(() -> !main.findViewById(R.id.answerContainer).isShown());

    // Forward: Cancel ends the selection and forwards nothing; Forward picks recipients in contacts.
    tap(actionsOn(main, HERS).findViewById(R.id.forwardView));
    // Child 0 of this flipper is the normal input; forwarding switches to the selection bar, and
    // closing it must bring child 0 back.
    ViewFlipper bottom = main.findViewById(R.id.bottomViewFlipper);
    awaitText(main, R.id.selectedMessagesAmountTextView, "1 сообщение");
    tap(main, R.id.closeForwardingImageView);
    assertEquals(0, bottom.getDisplayedChild());
    // Idles a second so any delayed navigation would have run, then checks that the recipient
    // picker never opened.
    AppStart.idle(java.time.Duration.ofSeconds(1));
    assertNull(shownText(main.findViewById(android.R.id.content), "Выбор получателя"));
    tap(actionsOn(main, HERS).findViewById(R.id.forwardView));
    tap(main, R.id.forwardTextView);
    awaitText(main, "Выбор получателя");
    tap(row(awaitText(main, "Ольга Кузнецова")).findViewById(R.id.checkBox));
    tap(main, R.id.forwardTextView);
    // The chosen recipient's own listing is searched for a chat whose last message has HERS's text
    // and a forwardFrom object.
    OtherUser olga = new OtherUser("77003334455", "secret3");
    awaitThat(() -> {
      for (JsonElement chat : olga.get("/api_v3/chat/").getAsJsonArray()) {
        JsonObject last = chat.getAsJsonObject().getAsJsonObject("last_message");
        if (last != null && HERS.equals(last.get("text").getAsString()) && last.get("forwardFrom").isJsonObject()) {
          return true;
        }
      }
      return false;
    });
    await(() -> shownText(main.findViewById(android.R.id.content), "Выбор получателя") == null);

    // An image, the server's picture in its row, opens full screen with the picture.
    ChatTests.openChat(main, "Группа «Ромашка»");
    RecyclerView list = ChatTests.awaitView(main, R.id.messagesRecyclerView);
    // This chat must show exactly one row with an image, so get(0) below is that row's image.
    await(() -> ChatTests.shownInRows(list, R.id.attachmentImageView).size() == 1);
    AppStart.awaitPicture(ChatTests.shownInRows(list, R.id.attachmentImageView).get(0), "/media/chat/seed/progulka.jpg");
    tap(ChatTests.shownInRows(list, R.id.attachmentImageView).get(0));
    // follow returns the activity the tap started.
    Activity image = AppStart.follow(main).get();
    assertEquals(ImageMessageDetails.class, image.getClass());
    AppStart.awaitPicture(image.findViewById(R.id.scaleImageView), "/media/chat/seed/progulka.jpg");
    awaitText(image, "progulka.jpg");
    awaitText(image, "Елена Соколова");
    // Its menu's complaint comes back to the chat, which asks for the complaint.
    tap(image.findViewById(R.id.moreImageView));
    // The popup item is clicked through its listener, since no real popup is drawn to tap.
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.complainMenuItem));
    assertTrue(image.isFinishing());
    // Robolectric doesn't pass results back by itself, so the closing image screen's result is
    // handed to the chat, which then opens the complaint form.
    Shadows.shadowOf(main).receiveResult(image.getIntent(), Shadows.shadowOf(image).getResultCode(),
        Shadows.shadowOf(image).getResultIntent());
    tap(awaitDialog().findViewById(R.id.sendTextView));
    await(() -> "Жалоба отправлена".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void cancelledEditSendsANewMessage() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    OtherUser teacher = new OtherUser("77004445566", "teacher1");
    ChatTests.openChat(main, "Соколова Елена");
    tap(actionsOn(main, MINE).findViewById(R.id.editView));
    EditText input = ChatTests.awaitView(main, R.id.messageEditText);
    assertEquals(MINE, input.getText().toString());
    // Tapping the editing bar ends edit mode but leaves the text in the input, so the send below
    // must create a new message.
    tap(main, R.id.messageEditTextView);
    input.setText("Новое сообщение.");
    tap(main, R.id.sendImageView);
    awaitThat(() -> "Новое сообщение.".equals(teacher.messages(302).get(0).getAsJsonObject().get("text").getAsString()));
    // The original message 404 stays unchanged.
    assertEquals(MINE, text(teacher, 404));
  }

  /** Long-presses the message with this text and returns the actions dialog. */
  private static Dialog actionsOn(Activity main, String text) throws InterruptedException {
    // The long-press goes to the row itself, not to its body text.
    messageRow(main, text).performLongClick();
    return awaitDialog();
  }

  /** The shown row of the message with this text (not of a reply quoting it). */
  private static View messageRow(Activity main, String text) throws InterruptedException {
    RecyclerView list = ChatTests.awaitView(main, R.id.messagesRecyclerView);
    View[] found = new View[1];
    // Only each row's messageTextView is compared, so a reply quoting the text in its header
    // doesn't match; hidden bodies are skipped too.
    await(() -> {
      for (int i = 0; i < list.getChildCount(); i++) {
        TextView body = list.getChildAt(i).findViewById(R.id.messageTextView);
        if (body.isShown() && text.equals(body.getText().toString())) {
          found[0] = list.getChildAt(i);
          return true;
        }
      }
      return false;
    });
    return found[0];
  }

  /** The text of a message in chat 302 as the teacher gets it, or null when it is gone. */
  private static String text(OtherUser teacher, long id) throws Exception {
    // Scans the teacher's full listing of chat 302 on each call.
    for (JsonElement message : teacher.messages(302)) {
      if (message.getAsJsonObject().get("id").getAsLong() == id) {
        return message.getAsJsonObject().get("text").getAsString();
      }
    }
    return null;
  }
}
