package com.selmenia.onlinesadik.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

@RunWith(AppRunner.class)
public class SplashActivityTest {

  @Test
  public void withoutSessionTheSpinnerGivesWayToSignInAndRegistration() throws Exception {
    AppStart.startServer();
    Activity activity = AppStart.launch().get();
    assertTrue(activity instanceof SplashActivity);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

    AppStart.idle(Duration.ofSeconds(3));

    assertTrue(activity.findViewById(R.id.signInButton).isShown());
    assertTrue(activity.findViewById(R.id.registrationButton).isShown());
    assertTrue(!activity.findViewById(R.id.progressBar).isShown());
  }
}
