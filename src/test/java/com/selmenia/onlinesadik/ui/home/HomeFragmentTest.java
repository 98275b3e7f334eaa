/*
 * Checks the header of the home screen for several seeded users. The expected number of days left
 * is computed from the same blocked_date the server returns, so the test does not depend on the
 * day it runs. Users whose expiry has passed or who have no expiry see one fixed "expired" text
 * instead.
 */
package com.selmenia.onlinesadik.ui.home;

import static com.selmenia.onlinesadik.ui.main.MainScreens.await;
import static com.selmenia.onlinesadik.ui.main.MainScreens.text;
import static com.selmenia.onlinesadik.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.main.MainScreens;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class HomeFragmentTest {

  @Test
  public void showsGroupNameTimeLeftAndUnreadNotifications() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    await(main, HomeFragment.class);
    LocalDate today = LocalDate.now();
    // Fetches the signed-in user's own profile from the API root and parses its blocked_date as an
    // ISO date.
    LocalDate expiry = LocalDate.parse(MainScreens.get("77001112233", "secret1", "/api_v3/")
        .getAsJsonObject().get("blocked_date").getAsString());
    // Whole calendar days, also when the expiry falls in a later year (30 for this user).
    long days = ChronoUnit.DAYS.between(today, expiry);

    assertEquals("Группа «Ромашка»", text(view(main, R.id.titleTextView)));
    assertEquals("Анна", text(view(main, R.id.firstNameTextView)));
    assertEquals("Иванова", text(view(main, R.id.lastNameTextView)));
    // The same count is both the plural quantity and the format argument, so 30 days gives the
    // plural form for 30 with 30 in it.
    assertEquals(main.getResources().getQuantityString(R.plurals.d_days, (int) days, (int) days),
        text(view(main, R.id.subscriptionTextView)));
    // Seed: one unread notification and one read.
    AppStart.await(() -> "1".equals(text(view(main, R.id.notificationsTextView))));
  }

  @Test
  public void pastOrMissingExpiryShowsTheSubscriptionExpired() throws Exception {
    // Ended three days ago.
    Activity main = AppStart.signedIn("77002223344", "secret2").get();
    await(main, HomeFragment.class);
    // This user's expiry is in the past, which gives the same text as having no expiry.
    assertEquals("Подписка закончилась", text(view(main, R.id.subscriptionTextView)));

    // The seller has no expiry date at all.
    Activity seller = AppStart.signedIn("77005556677", "seller1").get();
    await(seller, HomeFragment.class);
    assertEquals("Подписка закончилась", text(view(seller, R.id.subscriptionTextView)));
  }
}
