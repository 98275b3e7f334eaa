package com.selmenia.onlinesadik.data.remote;

import static com.selmenia.onlinesadik.ui.chat.ChatTests.await;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitDialog;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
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

import java.time.Duration;

import standin.server.StandInServer;

@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h800dp")
public class MessagesProviderTest {

  @Rule
  public final ChatTests.App app = new ChatTests.App();

  @Test
  public void socketShowsStatusReloadsOnConnectAndReconnects() throws Exception {
    AppStart.startServer();
    OtherUser olga = new OtherUser("77003334455", "secret3");
    olga.send(olga.post("/api_v3/chat/add/", "visitor", "1").getAsJsonObject().get("id").getAsLong(), "Здравствуйте!");
    AppStart.storeSession("77001112233", "secret1");
    Activity main = app.launch().get();

    // Her status follows her connection, told over the app's socket (opened with its token).
    ChatTests.openChat(main, "Кузнецова Ольга");
    awaitText(main, R.id.statusTextView, "Не в сети");
    olga.connect();
    awaitText(main, R.id.statusTextView, "В сети");
    olga.close();
    awaitText(main, R.id.statusTextView, "Не в сети");

    // The server drops the connection; meanwhile Пётр writes and blocks her.
    main.onBackPressed();
    ChatTests.awaitView(main, R.id.chatsRecyclerView);
    StandInServer.reset();
    OtherUser petr = new OtherUser("77002223344", "secret2");
    petr.send(303, "Вы здесь?");
    petr.post("/api_v3/user/block/", "block", "true", "user", "1");
    AppStart.idle(Duration.ofSeconds(1));
    assertNull(AppStart.shownText(ChatTests.awaitView(main, R.id.chatsRecyclerView), "Вы здесь?"));

    // Five seconds on the app is back and loads what it missed: the chats and the block.
    AppStart.idle(Duration.ofSeconds(5));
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
    String token = new OtherUser("77009990011", "secret9").get("/api_v3/").getAsJsonObject().get("token").getAsString();
    AppStart.storeSession("77009990011", "secret9");
    app.launch().get();
    await(() -> StandInServer.handshakes(token) >= 1);
    AppStart.idle(Duration.ofSeconds(1));
    int before = StandInServer.handshakes(token);

    // The server forgets her (its state goes back to the seed) and drops the connection: the
    // reconnect five seconds on meets "Unauthorized", and no other follows.
    StandInServer.reset();
    AppStart.idle(Duration.ofSeconds(6));
    await(() -> StandInServer.handshakes(token) == before + 1);
    for (int i = 0; i < 6; i++) {
      AppStart.idle(Duration.ofSeconds(5));
      Thread.sleep(300);
    }
    assertEquals(before + 1, StandInServer.handshakes(token));
  }
}
