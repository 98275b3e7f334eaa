/*
 * Checks that the privacy policy link opens PrivacyPolicyActivity from both the sign-in screen and
 * the first registration step. After each tap, AppStart.follow gives the activity that was
 * started, and assertPolicyShown checks its texts.
 */
package com.selmenia.onlinesadik.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.login.LoginActivityTest;
import com.selmenia.onlinesadik.ui.registration.RegistrationActivityTest;
import com.selmenia.onlinesadik.ui.registration.steps.first.FirstStepRegistrationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

@RunWith(AppRunner.class)
public class PrivacyPolicyActivityTest {

  private static void assertPolicyShown(Activity policy) throws InterruptedException {
    assertTrue(policy instanceof PrivacyPolicyActivity);
    // The sentence is searched in all shown texts joined into one string, since it may sit inside
    // a longer text; the title must match one text exactly.
    AppStart.await(() -> AppStart.shownTexts(policy.getWindow().getDecorView()).toString()
        .contains("Приложение обрабатывает данные, которые вы указали при регистрации"));
    List<String> texts = AppStart.shownTexts(policy.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.contains(policy.getString(R.string.privacy_policy)));
  }

  @Test
  public void policyOpensFromSignInAndFromRegistration() throws Exception {
    Activity login = LoginActivityTest.openSignIn();
    login.findViewById(R.id.privacy_policy).performClick();
    assertPolicyShown(AppStart.follow(login).get());

    Activity registration = RegistrationActivityTest.openRegistration();
    AppStart.awaitFragment(registration, FirstStepRegistrationFragment.class).getView()
        .findViewById(R.id.privacy_policy).performClick();
    assertPolicyShown(AppStart.follow(registration).get());
  }
}
