/*
 * Drives the app's push messaging service under Robolectric. Each test signs in against
 * StandInServer and hands the service a built RemoteMessage. It then reads what the service posted
 * to the NotificationManager. A tap on a notification is imitated by reading the intent saved in
 * its PendingIntent and starting MainActivity with it, after which the test waits for the screen
 * that push type leads to. Notifications pile up within a test, so counts depend on the order of
 * pushes.
 */
package com.selmenia.onlinesadik.app;

import static com.selmenia.onlinesadik.ui.main.MainScreens.await;
import static com.selmenia.onlinesadik.ui.main.MainScreens.call;
import static com.selmenia.onlinesadik.ui.main.MainScreens.form;
import static com.selmenia.onlinesadik.ui.main.MainScreens.get;
import static com.selmenia.onlinesadik.ui.main.MainScreens.text;
import static com.selmenia.onlinesadik.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.chat.ChatFragment;
import com.selmenia.onlinesadik.ui.home.HomeFragment;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.news.details.NewsDetailsFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(AppRunner.class)
public class MessagingServiceTest {

  /**
   * Used both to sign in and to look up the push tokens the server recorded for this phone.
   */
  private static final String PHONE = "77001112233";
  private static final String PASSWORD = "secret1";

  /** A chat message of Пётр in his chat with the user, as the server pushes it. */
  private static final String CHAT_303 = "{\"chatId\":303,\"is_group\":false,\"message\":{\"id\":406,"
      + "\"author_id\":2,\"text\":\"Анна, не подскажете, что нужно принести на утренник?\","
      + "\"author_first_name\":\"Пётр\",\"author_last_name\":\"Смирнов\"}}";

  // ---- push token ----

  @Test
  public void newTokenIsSentWhileSignedIn() throws Exception {
    AppStart.signedIn(PHONE, PASSWORD).get();
    // Called directly, as FCM does on a token change; the send to the server is asynchronous, so
    // the next line polls instead of asserting at once.
    service().onNewToken("fresh-token");
    AppStart.await(() -> StandInServer.pushTokens(PHONE).contains("fresh-token"));
  }

  @Test
  public void newTokenIsNotSentWithoutASession() throws Exception {
    // The server is up and the app launched, but no session is stored, so there is no account to
    // attach the token to.
    AppStart.startServer();
    AppStart.launch();
    service().onNewToken("fresh-token");
    // A negative check must first give any asynchronous send its chance: idle the looper for a
    // second, then sleep so background threads can finish, and only then assert the token is
    // absent.
    AppStart.idle(Duration.ofSeconds(1));
    Thread.sleep(500);
    assertFalse(StandInServer.pushTokens(PHONE).contains("fresh-token"));
  }

  // ---- incoming pushes ----

  @Test
  public void chatMessagePushOpensThatChatAndLaterOnesForTheOpenChatAreNotShown() throws Exception {
    AppStart.signedIn(PHONE, PASSWORD).get();
    MessagingService service = service();
    service.onMessageReceived(push("ChatMessage", CHAT_303, "Пётр Смирнов", "Анна, не подскажете…"));

    Notification shown = lastNotification();
    assertEquals("Пётр Смирнов", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Анна, не подскажете…", shown.extras.getString(Notification.EXTRA_TEXT));
    // Opening must land in chat 303 with the messages tab selected, and the chat loads the full
    // message text from the server, not the shortened push body.
    Activity main = open(shown);
    ChatFragment chat = await(main, ChatFragment.class);
    assertTrue(main.findViewById(R.id.messages_selector_image_view).isShown());
    AppStart.await(() -> AppStart.shownTexts(chat.requireView())
        .contains("Анна, не подскажете, что нужно принести на утренник?"));

    // With that chat open, its pushes are not shown; another chat's are.
    service.onMessageReceived(push("ChatMessage", CHAT_303, "Пётр Смирнов", "Ещё одно"));
    // Chat 303 is now open, so this second push for it posts nothing and the count stays at one.
    assertEquals(1, notifications().size());
    // Replacing "303" changes only the chatId, since message id 406 holds no "303", giving a push
    // for chat 302, which is not open and so adds a second notification.
    service.onMessageReceived(push("ChatMessage", CHAT_303.replace("303", "302"), "Елена Соколова", "Хорошо"));
    assertEquals(2, notifications().size());
  }

  @Test
  public void newsPushOpensTheNewsItem() throws Exception {
    AppStart.signedIn(PHONE, PASSWORD).get();
    // The news push carries only item id 501; the details screen must fetch the item and show its
    // text under the selected news tab.
    service().onMessageReceived(push("News", "{\"message\":{\"id\":501}}", "Новость", "Утренник в честь весны"));

    Activity main = open(lastNotification());
    NewsDetailsFragment news = AppStart.awaitFragment(main, NewsDetailsFragment.class);
    assertTrue(main.findViewById(R.id.news_selector_image_view).isShown());
    AppStart.await(() -> AppStart.shownTexts(news.requireView()).contains("Утренник в честь весны"));
  }

  @Test
  public void paymentPushRefreshesTheUser() throws Exception {
    AppStart.signedIn(PHONE, PASSWORD).get();
    // Meanwhile the user's data changed on the server.
    call(PHONE, PASSWORD, "POST", "/api_v3/", form("first_name", "Мария", "last_name", "Иванова"));
    service().onMessageReceived(push("Payment", "{}", "Оплата", "Подписка продлена"));

    Activity main = open(lastNotification());
    await(main, HomeFragment.class);
    AppStart.idle(Duration.ofSeconds(1));
    AppStart.await(() -> "Мария".equals(text(view(main, R.id.firstNameTextView))));
  }

  @Test
  public void distributionPushShowsItsAlertAndMarksItRead() throws Exception {
    AppStart.signedIn(PHONE, PASSWORD).get();
    // The data holds the alert's id, theme and text; opening the notification must show them in a
    // dialog and count one unread item on Home.
    service().onMessageReceived(push("Distribution",
        "{\"id\":701,\"theme\":\"Подписка\",\"text\":\"Напоминаем: подписка на камеры скоро закончится.\"}",
        "Подписка", "Напоминаем: подписка на камеры скоро закончится."));

    Activity main = open(lastNotification());
    await(main, HomeFragment.class);
    AppStart.await(() -> "1".equals(text(view(main, R.id.notificationsTextView))));
    assertEquals(List.of("Подписка", "Напоминаем: подписка на камеры скоро закончится.", "ОК"),
        AppStart.dialogTexts());
    Dialog alert = ShadowDialog.getLatestDialog();
    // Confirming the alert must clear the badge and, as the loop below checks, set is_view on
    // every push item the server returns for this user.
    alert.findViewById(R.id.tv_ok).performClick();

    AppStart.await(() -> text(view(main, R.id.notificationsTextView)) == null);
    for (JsonElement item : get(PHONE, PASSWORD, "/api_v3/push_items/").getAsJsonArray()) {
      assertTrue(item.toString(), item.getAsJsonObject().get("is_view").getAsBoolean());
    }
  }

  @Test
  public void otherPushShowsItsTitleAndText() throws Exception {
    AppStart.signedIn(PHONE, PASSWORD).get();
    // With no type or data keys the push falls to the generic case: its title and body become the
    // dialog's text above an OK button.
    service().onMessageReceived(push(null, null, "Объявление", "В понедельник санитарный день."));

    open(lastNotification());
    AppStart.await(() -> AppStart.dialogTexts()
        .equals(List.of("Объявление", "В понедельник санитарный день.", "ОК")));
  }

  /** The app's messaging service, created as Android creates it for the push service. */
  private static MessagingService service() {
    // create() runs onCreate as the system does before any callback, so onNewToken and
    // onMessageReceived reach a created service.
    return Robolectric.buildService(MessagingService.class).create().get();
  }

  /** A push as FCM delivers it: the data keys, and the notification's title and body. */
  private static RemoteMessage push(String type, String data, String title, String body) {
    // The gcm.n.* data keys are where FCM puts a notification's fields in a delivered message, so
    // the service sees title and body as in a real push.
    RemoteMessage.Builder push = new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
        .addData("gcm.n.e", "1")
        .addData("gcm.n.title", title)
        .addData("gcm.n.body", body);
    // A null type leaves out both type and data, which is how the generic push with no app payload
    // is built.
    if (type != null) {
      push.addData("type", type).addData("data", data);
    }
    return push.build();
  }

  private static List<Notification> notifications() {
    // Robolectric's shadow lists the notifications posted so far in this test, which is what the
    // chat test counts.
    return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  private static Notification lastNotification() {
    List<Notification> all = notifications();
    assertFalse(all.isEmpty());
    return all.get(all.size() - 1);
  }

  /** Taps the notification: its intent starts MainActivity. */
  private static Activity open(Notification notification) {
    // The shadow of the content PendingIntent returns the Intent it wraps, so the test starts the
    // activity a tap would start.
    Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    // setup() takes the activity through create, start and resume with the push's intent, so
    // MainActivity handles it as on a real tap.
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }
}
