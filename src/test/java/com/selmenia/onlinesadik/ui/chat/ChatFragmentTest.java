/*
 * Runs the chat screen end to end against the test server at a fixed 360 by 800 dp size. One
 * account is signed in on the app, and OtherUser clients act through the server's API and live
 * connection as the second user, or as the same account from another device. Each test opens chat
 * 303 from the chat list, acts in the app, then checks both what the server holds for the other
 * side and what the app shows. The helpers at the end grant permissions, register apps that answer
 * pick and capture intents, write test JPEGs, wait for attachments and read the send mark from a
 * message's time.
 */
package com.selmenia.onlinesadik.ui.chat;

import static com.selmenia.onlinesadik.ui.chat.ChatTests.await;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitThat;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.row;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LongSparseArray;
import android.provider.MediaStore;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.app.BoilerplateApplication;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.ui.chat.ChatTests.OtherUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h800dp")
public class ChatFragmentTest {

  @Rule
  public final ChatTests.App app = new ChatTests.App();

  @Test
  public void textGoesOutRepliesArriveLiveWithReadMarksAndBadge() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    // try-with-resources closes the second user's live connection when the test ends.
    try (OtherUser petr = new OtherUser("77002223344", "secret2").connect()) {
      ChatTests.openChat(main, "Смирнов Пётр");
      TextView badge = main.findViewById(R.id.chat_notif_count);
      // The badge is awaited at 2 first, so the later rise to 3 is a change this test caused.
      await(() -> "2".equals(badge.getText().toString()));

      ((EditText) ChatTests.awaitView(main, R.id.messageEditText)).setText("Принесите, пожалуйста, сменку.");
      tap(main, R.id.sendImageView);
      // messages lists the chat newest first, so index 0 is the message just sent.
      awaitThat(() -> text(petr.messages(303).get(0).getAsJsonObject()).equals("Принесите, пожалуйста, сменку."));
      // Its server id is what the read frame below has to name.
      long mine = petr.messages(303).get(0).getAsJsonObject().get("id").getAsLong();
      TextView time = row(awaitText(main, R.id.messagesRecyclerView, "Принесите, пожалуйста, сменку."))
          .findViewById(R.id.textMessageTimeTextView);
      // The mark is matched by the resource its drawable came from; the unread mark is awaited
      // first so that the change to the read mark is seen.
      await(() -> mark(time) == R.drawable.ic_mark_1_my);

      // Пётр reads it: the mark turns to read.
      petr.sendFrame("{\"type\":\"ChatMessageView\",\"data\":{\"chatPostId\":" + mine + "}}");
      await(() -> mark(time) == R.drawable.ic_mark_3_my);

      // His answer shows at once, and the open chat reads it for him to see.
      long answer = petr.send(303, "Хорошо, спасибо!");
      awaitText(main, R.id.messagesRecyclerView, "Хорошо, спасибо!");
      // The open chat answers with a ChatMessageView frame naming the answer's id, which the other
      // side waits for.
      petr.awaitFrame("ChatMessageView", "chatPostId", answer);

      // Away from the chat, once the list has loaded (its chats replace the cached ones), his
      // next message raises the badge.
      LongSparseArray<Chat> chats = BoilerplateApplication.get(main).getComponent().messagesProvider().getChats();
      // The entry is kept before leaving; its replacement by a new object shows the list load has
      // run, so the next message counts against fresh data.
      Chat cached = chats.get(303);
      main.onBackPressed();
      ChatTests.awaitView(main, R.id.chatsRecyclerView);
      await(() -> chats.get(303) != cached);
      petr.send(303, "И ещё вопрос.");
      // The badge rises from 2 to 3 for the one new message.
      await(() -> "3".equals(badge.getText().toString()));
      awaitText(main, R.id.chatsRecyclerView, "И ещё вопрос.");
    }
  }

  @Test
  public void refusedSendShowsTheServersReasonAndDropsTheMessage() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    OtherUser petr = new OtherUser("77002223344", "secret2");
    ChatTests.openChat(main, "Смирнов Пётр");
    // She blocked him on her other device: this app is not told, the server refuses the send.
    new OtherUser("77001112233", "secret1").post("/api_v3/user/block/", "block", "true", "user", "2");
    ((EditText) ChatTests.awaitView(main, R.id.messageEditText)).setText("Это не уйдёт.");
    tap(main, R.id.sendImageView);
    // The dialog shows the server's refusal text as it was sent.
    assertEquals("Вы заблокировали этого пользователя.",
        ((TextView) ChatTests.awaitDialog().findViewById(R.id.tv_message)).getText().toString());
    RecyclerView list = ChatTests.awaitView(main, R.id.messagesRecyclerView);
    // The refused message has to leave the list, not only fail to send.
    await(() -> AppStart.shownText(list, "Это не уйдёт.") == null);
    // The chat on the server still holds only its one seeded message, so the refused send added
    // nothing.
    assertEquals(1, petr.messages(303).size());
  }

  @Test
  public void historyLoadsOlderPagesOnScroll() throws Exception {
    // The server is started and 35 messages sent before the app launches, and a stored session
    // replaces signing in through the screens.
    AppStart.startServer();
    OtherUser petr = new OtherUser("77002223344", "secret2");
    for (int i = 1; i <= 35; i++) {
      petr.send(303, "Сообщение " + i);
    }
    AppStart.storeSession("77001112233", "secret1");
    Activity main = app.launch().get();
    ChatTests.openChat(main, "Смирнов Пётр");
    RecyclerView list = ChatTests.awaitView(main, R.id.messagesRecyclerView);
    awaitText(main, R.id.messagesRecyclerView, "Сообщение 35");
    // Of the 36 messages (the seeded one and the 35 new), the first page holds 30.
    assertEquals(30, list.getAdapter().getItemCount());
    // Scrolling up past the oldest shown message fetches the page before it.
    String first = "Анна, не подскажете, что нужно принести на утренник?";
    // Up to 20 drags of 600 px, stopping as soon as the oldest message shows.
    for (int i = 0; i < 20 && AppStart.shownText(list, first) == null; i++) {
      ChatTests.drag(list, 600);
    }
    awaitText(main, R.id.messagesRecyclerView, first);
    // 30 from the first page plus the 6 older ones make 36.
    assertEquals(36, list.getAdapter().getItemCount());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void photosGoOutCompressedFromGalleryAndCamera() throws Exception {
    // The controller is kept so the activity can be paused and stopped while another app would be
    // in front, then brought back.
    ActivityController<Activity> controller = app.signedIn("77001112233", "secret1");
    Activity main = controller.get();
    OtherUser petr = new OtherUser("77002223344", "secret2");
    // Permissions, apps that answer capture and image pick, and the camera feature together let
    // the attachment menu offer both the gallery and the camera.
    grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    installApp(MediaStore.ACTION_IMAGE_CAPTURE, null);
    installApp(Intent.ACTION_GET_CONTENT, "image/*");
    Shadows.shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    ChatTests.openChat(main, "Смирнов Пётр");

    // The attachment menu opens and closes.
    tap(main, R.id.attachImageView);
    tap(main, R.id.closeMenuImageView);
    assertFalse(main.findViewById(R.id.attachmentMenu).isShown());

    // From the gallery: the picked picture is copied, shrunk towards 960 px (the compressor halves
    // while both sides stay at 960 or more) and sent.
    File picture = jpeg(new File(main.getCacheDir(), "beach.jpg"), 3000, 2000);
    tap(main, R.id.attachImageView);
    tap(main, R.id.attachPictureTextView);
    // The pick intent is read from the shadow and answered with the file's URI, as another app
    // would return it.
    Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    JsonObject sent = awaitAttachment(petr, 1);
    // 3000 by 2000 halves once to 1500 by 1000; a second halving would take both sides below 960,
    // so the width stays at 1500.
    assertEquals(1500, width(petr, sent));
    awaitRowsShowing(main, R.id.attachmentImageView, 1);

    // From the camera: it writes the shot where it is told; back in the chat, the shot is sent.
    tap(main, R.id.attachImageView);
    tap(main, R.id.attachPhotoTextView);
    Intent capture = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
    // The app tells the camera where to write through EXTRA_OUTPUT; the test writes a 2000 by 2000
    // JPEG there itself.
    Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // Stopping before the write mirrors the camera being in front; the result arrives while the
    // activity is stopped, and the shot goes out after resume.
    controller.pause().stop();
    try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
      Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    // No result data comes back, so the app has to read the shot from the URI it handed out.
    Shadows.shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
    controller.restart().resume();
    JsonObject shot = awaitAttachment(petr, 2);
    // 2000 by 2000 halves once to 1000 by 1000, and another halving would fall below 960.
    assertEquals(1000, width(petr, shot));
    awaitRowsShowing(main, R.id.attachmentImageView, 2);
  }

  @Test
  public void documentsAndVoiceNotesGoOut() throws Exception {
    ActivityController<Activity> controller = app.signedIn("77001112233", "secret1");
    Activity main = controller.get();
    OtherUser petr = new OtherUser("77002223344", "secret2");
    grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    installApp(Intent.ACTION_GET_CONTENT, "*/*");
    ChatTests.openChat(main, "Смирнов Пётр");

    // A document picked in another app is sent as it is, once the chat is back in front.
    File document = new File(main.getCacheDir(), "spisok.pdf");
    java.nio.file.Files.write(document.toPath(), "%PDF-1.4 список вещей".getBytes("UTF-8"));
    tap(main, R.id.attachImageView);
    tap(main, R.id.attachDocumentTextView);
    Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
    controller.pause().stop();
    Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
    controller.restart().resume();
    JsonObject sent = awaitAttachment(petr, 1);
    // The pdf extension and a download of the same length as the file show the document went out
    // unchanged.
    assertEquals("pdf", sent.get("attachment_extension").getAsString());
    assertEquals(document.length(), petr.download(sent.get("attachment").getAsString()).length);
    // The row shows the name the server keeps for the attachment, read from the sent message.
    awaitText(main, R.id.messagesRecyclerView, sent.get("attachment_name").getAsString());

    // A voice note is recorded to an .mp3 in the cache and sent when the user taps send.
    tap(main, R.id.attachAudioTextView);
    // The chronometer appearing marks that recording has begun.
    ChatTests.awaitView(main, R.id.recordChronometer);
    tap(main, R.id.sendAudioImageView);
    JsonObject voice = awaitAttachment(petr, 2);
    assertEquals("mp3", voice.get("attachment_extension").getAsString());
    // The second attachment shows as one audio row, next to the document row.
    awaitRowsShowing(main, R.id.audioImageView, 1);
  }

  @Test
  public void chatMenuMutesAndDeletes() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    OtherUser anna = new OtherUser("77001112233", "secret1");
    OtherUser petr = new OtherUser("77002223344", "secret2");
    ChatTests.openChat(main, "Смирнов Пётр");
    View sound = ChatTests.awaitView(main, R.id.mainContainer).findViewById(R.id.soundImageView);

    // Muting through the menu turns show_notify off on the server for this account and shows the
    // sound icon; tapping the icon turns it back on and hides it.
    menuItem(main, R.id.notificationsMenuItem);
    awaitThat(() -> !anna.chat(303).get("show_notify").getAsBoolean());
    await(sound::isShown);
    tap(sound);
    awaitThat(() -> anna.chat(303).get("show_notify").getAsBoolean());
    await(() -> !sound.isShown());

    // Deleting goes through the confirmation dialog's OK; afterwards the other side no longer has
    // the chat, and the app returns to a list without it.
    menuItem(main, R.id.deleteChatMenuItem);
    tap(ChatTests.awaitDialog().findViewById(R.id.tv_ok));
    awaitThat(() -> petr.chat(303) == null);
    ChatTests.awaitView(main, R.id.chatsRecyclerView);
    await(() -> AppStart.shownText(main.findViewById(R.id.chatsRecyclerView), "Смирнов Пётр") == null);
  }

  /** Opens the chat's menu ("Ещё") and picks the item. */
  private static void menuItem(Activity main, int itemId) throws InterruptedException {
    tap(main, R.id.moreImageView);
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // The popup's listener is called directly with the item, skipping a tap on the shown menu,
    // then a short idle lets what it started run.
    Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    AppStart.idle(java.time.Duration.ofMillis(100));
  }

  private static void grant(String... permissions) {
    // Granted on the application, so they hold for every activity in the test.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
  }

  /** Another app on the device that answers this action (and type), as the system would offer it. */
  private static void installApp(String action, String type) throws Exception {
    // Registers an activity of another package with a filter for the action in the DEFAULT and
    // OPENABLE categories, plus the MIME type when one is given, so resolving the app's intent
    // finds it. The class name comes from the action with dots replaced, so each action gets its
    // own activity.
    ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    ComponentName app = new ComponentName("com.example.other", "com.example.other." + action.replace('.', '_'));
    pm.addActivityIfNotPresent(app);
    IntentFilter filter = new IntentFilter(action);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addCategory(Intent.CATEGORY_OPENABLE);
    if (type != null) {
      filter.addDataType(type);
    }
    pm.addIntentFilterForActivity(app, filter);
  }

  private static File jpeg(File file, int width, int height) throws Exception {
    try (OutputStream out = new FileOutputStream(file)) {
      // Writes a blank bitmap of the given size as a JPEG at quality 90.
      Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }

  /** The newest message of chat 303 once it is the count-th with an attachment, as Пётр gets it. */
  private static JsonObject awaitAttachment(OtherUser petr, int count) throws InterruptedException {
    // A one-slot array lets the lambda hand back the message it last read.
    JsonObject[] found = new JsonObject[1];
    // Counts the chat's messages that carry an attachment, and succeeds only when that count
    // equals count and the newest message is one of them.
    awaitThat(() -> {
      int n = 0;
      for (com.google.gson.JsonElement m : petr.messages(303)) {
        if (!m.getAsJsonObject().get("attachment").isJsonNull()) {
          n++;
        }
      }
      found[0] = petr.messages(303).get(0).getAsJsonObject();
      return n == count && !found[0].get("attachment").isJsonNull();
    });
    return found[0];
  }

  /** The width of the uploaded picture, as the server serves it. */
  private static int width(OtherUser petr, JsonObject message) throws Exception {
    byte[] data = petr.download(message.get("attachment").getAsString());
    BitmapFactory.Options options = new BitmapFactory.Options();
    // inJustDecodeBounds reads only the image header, so outWidth is filled without decoding the
    // pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, 0, data.length, options);
    return options.outWidth;
  }

  /** Waits until this many of the chat's shown messages show the view with this id. */
  private static void awaitRowsShowing(Activity main, int id, int count) throws InterruptedException {
    RecyclerView list = ChatTests.awaitView(main, R.id.messagesRecyclerView);
    // The wait passes only at exactly count rows, so an extra row also keeps it waiting.
    await(() -> ChatTests.shownInRows(list, id).size() == count);
  }

  private static String text(JsonObject message) {
    // A null text, as on attachment messages, reads as empty so that equals can be called on it.
    return message.get("text").isJsonNull() ? "" : message.get("text").getAsString();
  }

  private static int mark(TextView time) {
    // Index 0 is the left drawable; with none the mark is 0, which matches no resource.
    Drawable drawable = time.getCompoundDrawables()[0];
    return drawable == null ? 0 : Shadows.shadowOf(drawable).getCreatedFromResId();
  }
}
