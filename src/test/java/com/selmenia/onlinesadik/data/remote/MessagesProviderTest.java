package com.selmenia.onlinesadik.data.remote;

import static com.selmenia.onlinesadik.ui.chat.ChatTests.await;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitDialog;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitThat;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.chat.ChatTests;
import com.selmenia.onlinesadik.ui.chat.ChatTests.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import standin.server.StandInServer;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MessagesProviderTest {

  @Test
  public void socketShowsStatusReloadsOnConnectAndReconnects() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    OtherUser petr = new OtherUser("77002223344", "secret2");
    // Connected with her token: the server counts her online.
    awaitThat(() -> online(petr, 1));

    // His status follows his connection.
    ChatTests.openChat(main, "Смирнов Пётр");
    awaitText(main, R.id.statusTextView, "Не в сети");
    petr.connect();
    awaitText(main, R.id.statusTextView, "В сети");
    petr.close();
    awaitText(main, R.id.statusTextView, "Не в сети");

    // The server drops her connection; while she is away he writes and blocks her.
    main.onBackPressed();
    ChatTests.awaitView(main, R.id.chatsRecyclerView);
    StandInServer.reset();
    awaitThat(() -> !online(petr, 1));
    petr.send(303, "Вы здесь?");
    petr.post("/api_v3/user/block/", "block", "true", "user", "1");
    AppStart.idle(Duration.ofSeconds(1));
    assertEquals(null, ChatTests.shownText(ChatTests.awaitView(main, R.id.chatsRecyclerView), "Вы здесь?"));

    // Five seconds on she is back, and what she missed is loaded: the chat and the block.
    AppStart.idle(Duration.ofSeconds(5));
    awaitThat(() -> online(petr, 1));
    awaitText(main, R.id.chatsRecyclerView, "Вы здесь?");
    ChatTests.openChat(main, "Смирнов Пётр");
    ((EditText) ChatTests.awaitView(main, R.id.messageEditText)).setText("Да, я здесь.");
    tap(main, R.id.sendImageView);
    assertEquals("Пользователь заблокировал вас",
        ((TextView) awaitDialog().findViewById(R.id.tv_message)).getText().toString());
  }

  @Test
  public void refusedTokenStopsReconnecting() throws Exception {
    // A parent who registered on another device signs in here.
    AppStart.startServer();
    OtherUser device = new OtherUser("77002223344", "secret2");
    device.post("/api_v3/phone/verify/", "phone", "77009990011");
    device.post("/api_v3/sms/verify/", "phone", "77009990011", "code", StandInServer.lastSmsCode("77009990011"));
    device.post("/api_v3/registration/", "phone", "77009990011", "last_name", "Новикова", "first_name", "Мария",
        "patronymic", "", "kindergartengroup", "201", "gender", "2", "password1", "secret9", "password2", "secret9",
        "reg_code", "ROM2024");
    AppStart.storeSession("77009990011", "secret9");
    AppStart.follow(AppStart.launch().get()).get();
    await(() -> connections() >= 1);
    AppStart.idle(Duration.ofSeconds(1));
    long before = connections();

    // The server forgets her (its state goes back to the seed) and drops the connection: the
    // reconnect five seconds on meets "Unauthorized", and no other follows.
    StandInServer.reset();
    AppStart.idle(Duration.ofSeconds(6));
    await(() -> connections() == before + 1);
    for (int i = 0; i < 6; i++) {
      AppStart.idle(Duration.ofSeconds(5));
      Thread.sleep(300);
    }
    assertEquals(before + 1, connections());
  }

  private static boolean online(OtherUser viewer, long userId) throws Exception {
    for (JsonElement user : viewer.get("/api_v3/users/").getAsJsonArray()) {
      if (user.getAsJsonObject().get("id").getAsLong() == userId) {
        return user.getAsJsonObject().get("online").getAsBoolean();
      }
    }
    return false;
  }

  /** How often the app's socket has connected, as its log tells. */
  private static long connections() {
    return ShadowLog.getLogsForTag("SocketClient").stream().filter(log -> log.msg.equals("onConnected")).count();
  }
}
