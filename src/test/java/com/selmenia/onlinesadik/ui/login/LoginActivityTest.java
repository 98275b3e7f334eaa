package com.selmenia.onlinesadik.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.app.BoilerplateApplication;
import com.selmenia.onlinesadik.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(AppRunner.class)
public class LoginActivityTest {

  /** Starts the app without a session and opens the sign-in screen from the splash buttons. */
  public static Activity openSignIn() throws Exception {
    AppStart.startServer();
    Activity splash = AppStart.launch().get();
    AppStart.idle(Duration.ofSeconds(3));
    splash.findViewById(R.id.signInButton).performClick();
    return AppStart.follow(splash).get();
  }

  /** Types the phone after the picker's +7 and the password, and taps sign-in. */
  public static void signIn(Activity login, String phoneAfterCode, String password) {
    ((EditText) login.findViewById(R.id.phoneNumberEditText)).setText(phoneAfterCode);
    ((EditText) login.findViewById(R.id.password)).setText(password);
    login.findViewById(R.id.sign_in).performClick();
  }

  static String storedToken() {
    return BoilerplateApplication.get(RuntimeEnvironment.getApplication()).getComponent()
        .preferences().getToken();
  }

  private static void awaitDialogThenClose(String text) throws InterruptedException {
    AppStart.await(() -> AppStart.dialogTexts().contains(text));
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      dialog.dismiss();
    }
    // A person's next tap comes later: the posted work (the button's click debounce) runs first.
    AppStart.idle(Duration.ofMillis(100));
  }

  @Test
  public void parentSignsInAndMainShowsTheRecordingBan() throws Exception {
    Activity login = openSignIn();
    signIn(login, "7001112233", "secret1");

    Activity main = AppStart.follow(login).get();
    assertTrue(main instanceof MainActivity);
    AppStart.await(() -> AppStart.dialogTexts().toString()
        .contains("полном запрете на проведение записи"));
  }

  @Test
  public void refusedSignInsShowTheirErrorAndKeepNoSession() throws Exception {
    Activity login = openSignIn();

    signIn(login, "7001112233", "wrong-password");
    awaitDialogThenClose("Неверное имя пользователя или пароль.");
    assertEquals("", storedToken());

    signIn(login, "7004445566", "teacher1");
    awaitDialogThenClose(login.getString(R.string.user_type_error));
    assertEquals("", storedToken());

    // An empty or short field fails the app's own checks, before any request (the server would
    // answer with its own text).
    signIn(login, "7001112233", "");
    awaitDialogThenClose(login.getString(R.string.sign_in_error));
    signIn(login, "", "secret1");
    awaitDialogThenClose(login.getString(R.string.sign_in_error));
    signIn(login, "7001112233", "abc");
    awaitDialogThenClose(login.getString(R.string.sign_in_error));
    assertEquals("", storedToken());
    assertNull(Shadows.shadowOf(login).getNextStartedActivity());
  }
}
