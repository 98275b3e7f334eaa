package com.selmenia.onlinesadik.ui.settings;

import static com.selmenia.onlinesadik.ui.main.MainScreens.await;
import static com.selmenia.onlinesadik.ui.main.MainScreens.click;
import static com.selmenia.onlinesadik.ui.main.MainScreens.get;
import static com.selmenia.onlinesadik.ui.main.MainScreens.preferences;
import static com.selmenia.onlinesadik.ui.main.MainScreens.signsIn;
import static com.selmenia.onlinesadik.ui.main.MainScreens.tab;
import static com.selmenia.onlinesadik.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.home.HomeFragment;
import com.selmenia.onlinesadik.ui.login.LoginActivity;

import okhttp3.Credentials;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.StandInServer;

@RunWith(AppRunner.class)
public class SettingsFragmentTest {

  private static final String PHONE = "77001112233";
  private static final String PASSWORD = "secret1";

  /**
   * Signs in, waits for home, then switches to the settings tab and waits for its fragment.
   */
  private static Activity openSettings() throws Exception {
    Activity main = AppStart.signedIn(PHONE, PASSWORD).get();
    await(main, HomeFragment.class);
    tab(main, R.id.settings_image_view);
    await(main, SettingsFragment.class);
    return main;
  }

  /**
   * Fills the current, new and repeated password fields in that order, then taps the change
   * button.
   */
  private static void changePassword(Activity main, String old, String fresh, String repeat) {
    ((EditText) view(main, R.id.oldPasswordEditText)).setText(old);
    ((EditText) view(main, R.id.newPasswordEditText)).setText(fresh);
    ((EditText) view(main, R.id.repeatPasswordEditText)).setText(repeat);
    click(main, R.id.changePasswordButton);
  }

  @Test
  public void changedPasswordReplacesTheOldOneAndKeepsTheSession() throws Exception {
    Activity main = openSettings();
    changePassword(main, PASSWORD, "newpass7", "newpass7");

    AppStart.await(() -> AppStart.dialogTexts().contains("Пароль успешно изменён"));
    assertTrue(signsIn(PHONE, "newpass7"));
    assertFalse(signsIn(PHONE, PASSWORD));
    // The stored token must be rebuilt from the new password, which is how the session survives
    // the change.
    assertEquals(Credentials.basic(PHONE, "newpass7"), preferences().getToken());
    assertEquals("", ((EditText) view(main, R.id.oldPasswordEditText)).getText().toString());
  }

  @Test
  public void wrongCurrentPasswordOrMismatchShowsTheErrorAndChangesNothing() throws Exception {
    Activity main = openSettings();
    changePassword(main, "wrong1", "newpass7", "newpass7");
    AppStart.await(() -> AppStart.dialogTexts().contains("Неверный текущий пароль."));

    // A repeat that differs marks the field and sends nothing.
    changePassword(main, PASSWORD, "newpass7", "newpass8");
    assertTrue(view(main, R.id.repeatPasswordEditText).isSelected());
    AppStart.idle(java.time.Duration.ofSeconds(1));
    assertTrue(signsIn(PHONE, PASSWORD));
    assertEquals(Credentials.basic(PHONE, PASSWORD), preferences().getToken());
  }

  @Test
  public void chatNotificationsSwitchOffAndOnOnTheServer() throws Exception {
    Activity main = openSettings();
    CompoundButton notify = view(main, R.id.chatNotifySwitch);
    assertTrue(notify.isChecked());

    // The switch starts on; each tap must flip both the switch and the server's `show_chat_notify`
    // setting.
    tap(notify);
    AppStart.await(() -> !notify.isChecked());
    assertFalse(chatNotify());
    tap(notify);
    AppStart.await(notify::isChecked);
    assertTrue(chatNotify());
  }

  @Test
  public void logOutRemovesThePushTokenClearsTheSessionAndOpensLogin() throws Exception {
    Activity main = openSettings();
    // Waits until the server holds the device's push token, so that its removal at log-out can be
    // seen.
    String token = FirebaseInstanceId.getInstance().getToken();
    AppStart.await(() -> StandInServer.pushTokens(PHONE).contains(token));

    click(main, R.id.logOutButton);
    Activity login = AppStart.follow(main).get();
    assertTrue(login instanceof LoginActivity);
    assertTrue(main.isFinishing());
    assertFalse(StandInServer.pushTokens(PHONE).contains(token));
    // A cleared session is an empty token and a user id of 0.
    assertEquals("", preferences().getToken());
    assertEquals(0, preferences().getUser().id);
  }

  /** A finger down and up on the view, as the switch's touch handler expects. */
  private static void tap(CompoundButton view) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
  }

  /**
   * Reads `settings.show_chat_notify` from a fresh `/api_v3/` reply, so each call reflects the
   * server's current state.
   */
  private static boolean chatNotify() throws Exception {
    return get(PHONE, PASSWORD, "/api_v3/").getAsJsonObject().getAsJsonObject("settings")
        .get("show_chat_notify").getAsBoolean();
  }
}
