/*
 * Walks the "about the service" screens from home: the company page, the public offer, and the
 * version history with its update button. openAbout signs in and navigates; page waits until the
 * HTML text view has content and returns it. install registers a fake app on Robolectric's package
 * manager for one address, which controls whether the update button opens the store app or the web
 * page.
 */
package com.selmenia.onlinesadik.ui.home.about;

import static com.selmenia.onlinesadik.ui.main.MainScreens.await;
import static com.selmenia.onlinesadik.ui.main.MainScreens.click;
import static com.selmenia.onlinesadik.ui.main.MainScreens.text;
import static com.selmenia.onlinesadik.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.home.HomeFragment;
import com.selmenia.onlinesadik.ui.home.about.versions.VersionsFragment;
import com.selmenia.onlinesadik.ui.info.InfoFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class AboutServiceFragmentTest {

  /**
   * Every test starts here, so each one signs in afresh and lands on the about screen.
   */
  private static Activity openAbout() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    await(main, HomeFragment.class);
    click(main, R.id.aboutServiceMenuView);
    await(main, AboutServiceFragment.class);
    return main;
  }

  /**
   * Waits for non-empty text, since the page loads after the screen appears and starts out empty.
   */
  private static String page(Activity main) throws Exception {
    AppStart.await(() -> text(view(main, R.id.contentHtmlTextView)) != null
        && !text(view(main, R.id.contentHtmlTextView)).isEmpty());
    return text(view(main, R.id.contentHtmlTextView));
  }

  @Test
  public void companyPageAndTheOfferWithThePartnersDetails() throws Exception {
    Activity main = openAbout();
    click(main, R.id.companyItemView);
    await(main, InfoFragment.class);
    assertEquals("О компании", text(view(main, R.id.titleTextView)));
    // The page's text begins with its own heading on its own line.
    assertTrue(page(main).startsWith("О компании\n"));

    main.onBackPressed();
    await(main, AboutServiceFragment.class);
    click(main, R.id.offerItemView);
    await(main, InfoFragment.class);
    assertEquals("Публичная оферта", text(view(main, R.id.titleTextView)));
    // The user's city (division 11) has its own partner in offer/.
    String offer = page(main);
    // Each assertion passes the full text as its message, so a failure shows the whole offer.
    assertTrue(offer, offer.contains("Детский сад Москва (далее — Исполнитель)"));
    assertTrue(offer, offer.contains("Партнёр Исполнителя: ООО «Солнышко-Медиа»."));
    assertTrue(offer, offer.contains("Стоимость услуги: 990."));
    assertTrue(offer, offer.contains("Адрес: г. Москва, ул. Лесная, 7\nОГРН: 1037700000001\nИНН: 7707654321"));
    // No '#' character may remain anywhere in the offer text.
    assertFalse(offer, offer.contains("#"));
  }

  @Test
  public void versionHistoryFromTheServerAndTheStoreLink() throws Exception {
    Activity main = openAbout();
    click(main, R.id.appItemView);
    await(main, VersionsFragment.class);
    // The current version comes from the installed app, not from the server.
    assertEquals("Текущая версия: 4.4", text(view(main, R.id.currentVersionTextView)));
    RecyclerView versions = view(main, R.id.versionsRecyclerView);
    // The Android versions of the seed, newest first; the rows that fit on the screen show.
    AppStart.await(() -> versions.getAdapter().getItemCount() == 4);
    // Newest first, each version followed by its notes; only the first four shown texts are
    // compared, since more may be on screen.
    assertEquals(List.of("4.5", "Исправления ошибок.", "4.4", "Календарь событий и маркетплейс."),
        AppStart.shownTexts(versions).subList(0, 4));

    // The store holds a newer version than this one, so the update button shows.
    install(Uri.parse("market://details?id=com.selmenia.onlinesadik"));
    AppStart.await(() -> view(main, R.id.updateButton).isShown());
    click(main, R.id.updateButton);
    // getNextStartedActivity returns the intent the button started, without launching it.
    assertEquals(Uri.parse("market://details?id=com.selmenia.onlinesadik"),
        shadowOf(main).getNextStartedActivity().getData());
  }

  @Test
  public void withoutAStoreAppTheStorePageOpensOnTheWeb() throws Exception {
    Activity main = openAbout();
    click(main, R.id.appItemView);
    await(main, VersionsFragment.class);
    // With activity checking on, starting an intent that no activity resolves fails; only the web
    // address is registered, so the screen has to fall back to it.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    install(Uri.parse("https://play.google.com/store/apps/details?id=com.selmenia.onlinesadik"));
    AppStart.await(() -> view(main, R.id.updateButton).isShown());
    click(main, R.id.updateButton);
    assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.selmenia.onlinesadik"),
        shadowOf(main).getNextStartedActivity().getData());
  }

  /** Puts an app on the device that views the address. */
  private static void install(Uri uri) {
    // Only the package and class names are filled in; the package manager needs no more to resolve
    // the intent.
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.example.viewer";
    info.activityInfo.name = "com.example.viewer.View";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
  }
}
