package com.selmenia.onlinesadik.ui.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(AppRunner.class)
public class LoginActivityTest {

  @Test
  public void explore() throws Exception {
    AppStart.startServer();
    Activity splash = AppStart.launch().get();
    AppStart.idle(Duration.ofSeconds(3));
    splash.findViewById(R.id.signInButton).performClick();
    Activity login = AppStart.follow(splash).get();
    System.out.println("LOGIN " + AppStart.shownTexts(login.getWindow().getDecorView()));
    ((EditText) login.findViewById(R.id.phoneNumberEditText)).setText("7001112233");
    ((EditText) login.findViewById(R.id.password)).setText("secret1");
    login.findViewById(R.id.sign_in).performClick();
    Activity main = AppStart.follow(login).get();
    assertTrue(main instanceof MainActivity);
    AppStart.idle(Duration.ofSeconds(1));
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      System.out.println("DIALOG " + d + " " + d.isShowing() + " " + AppStart.shownTexts(d.getWindow().getDecorView()));
    }
  }
}
