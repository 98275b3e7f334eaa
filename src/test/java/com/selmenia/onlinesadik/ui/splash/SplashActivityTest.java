/*
 * Checks where the splash screen leads at launch. With no stored session it shows a spinner, then
 * the sign-in and registration buttons once the looper's clock has run three seconds. A parent's
 * stored session opens the main screen. A session the server refuses shows the buttons without
 * that delay and starts no other activity.
 */
package com.selmenia.onlinesadik.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(AppRunner.class)
public class SplashActivityTest {

  @Test
  public void withoutSessionTheSpinnerGivesWayToSignInAndRegistration() throws Exception {
    AppStart.startServer();
    Activity activity = AppStart.launch().get();
    assertTrue(activity instanceof SplashActivity);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

    // Moving the clock past the no-session delay is what swaps the spinner for the buttons;
    // without it they stay hidden.
    AppStart.idle(Duration.ofSeconds(3));

    assertTrue(activity.findViewById(R.id.signInButton).isShown());
    assertTrue(activity.findViewById(R.id.registrationButton).isShown());
    assertTrue(!activity.findViewById(R.id.progressBar).isShown());
  }

  @Test
  public void storedSessionOfParentOpensMain() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    assertTrue(main instanceof MainActivity);
  }

  @Test
  public void sessionTheServerRefusesShowsTheButtonsAtOnce() throws Exception {
    AppStart.startServer();
    // A wrong password, so the server refuses the stored session at launch.
    AppStart.storeSession("77001112233", "old-password");
    Activity splash = AppStart.launch().get();

    // await runs the looper without moving its clock, so the 3 s delay of the no-session path
    // never falls due here.
    AppStart.await(() -> splash.findViewById(R.id.signInButton).isShown());
    assertTrue(splash.findViewById(R.id.registrationButton).isShown());
    // Being refused leaves the app on the splash, with neither main nor sign-in started.
    assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
  }
}
