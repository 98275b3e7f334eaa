/*
 * Walks a parent through password recovery: from sign-in to the restore screen, then the phone
 * number, the SMS code read from the server and the new password typed twice. It then checks that
 * the app signs in and stores the new credentials, and that the old password is refused.
 */
package com.selmenia.onlinesadik.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.app.BoilerplateApplication;
import com.selmenia.onlinesadik.ui.login.LoginActivity;
import com.selmenia.onlinesadik.ui.login.LoginActivityTest;
import com.selmenia.onlinesadik.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Credentials;
import standin.server.StandInServer;

@RunWith(AppRunner.class)
public class RestorePasswordActivityTest {

  @Test
  public void parentSetsANewPasswordBySmsAndIsSignedInWithIt() throws Exception {
    Activity login = LoginActivityTest.openSignIn();
    login.findViewById(R.id.id_restore_password).performClick();
    Activity restore = AppStart.follow(login).get();
    assertTrue(restore instanceof RestorePasswordActivity);
    ViewFlipper pages = restore.findViewById(R.id.viewFlipper);

    ((EditText) restore.findViewById(R.id.phoneNumberEditText)).setText("7003334455");
    restore.findViewById(R.id.send).performClick();
    AppStart.await(() -> pages.getDisplayedChild() == 1);
    ((EditText) restore.findViewById(R.id.codeEditText)).setText(StandInServer.lastSmsCode("77003334455"));
    AppStart.await(() -> pages.getDisplayedChild() == 2);
    ((EditText) restore.findViewById(R.id.inputNewPasswordEditText)).setText("fresh33");
    ((EditText) restore.findViewById(R.id.repeatPasswordEditText)).setText("fresh33");
    restore.findViewById(R.id.next).performClick();

    assertTrue(AppStart.follow(restore).get() instanceof MainActivity);
    // The stored token is the Basic credentials of the full number and the new password.
    assertEquals(Credentials.basic("77003334455", "fresh33"), BoilerplateApplication
        .get(RuntimeEnvironment.getApplication()).getComponent().preferences().getToken());

    // A fresh sign-in screen tries the old password, which the server now rejects with an error
    // dialog.
    Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
    LoginActivityTest.signIn(again, "7003334455", "secret3");
    AppStart.await(() -> AppStart.dialogTexts().contains("Неверное имя пользователя или пароль."));
  }
}
