/*
 * Tests the FAQ screens reached from home: the category list, a question's details with its
 * downloadable attachment, search, and saving state in the background. openFaq signs in, opens the
 * list and keeps the activity controller so that a test can drive the lifecycle later.
 * openPaymentQuestion expands the second category and opens its first question. shownCategories
 * flattens the shown texts of every category row, so a collapsed category contributes only its
 * title.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.home.faq.list.FAQListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppRunner.class)
public class FAQTest {

  /**
   * Kept from sign-in so that a test can pause, stop and save the activity itself.
   */
  private ActivityController<Activity> controller;
  private Activity main;
  private RecyclerView categories;

  /** Home → "Вопросы и ответы", until the categories are listed. */
  private View openFaq() throws Exception {
    controller = AppStart.signedIn("77001112233", "secret1");
    main = controller.get();
    AppStart.await(() -> main.findViewById(R.id.info_menu_view).isShown());
    main.findViewById(R.id.info_menu_view).performClick();
    View screen = AppStart.awaitFragment(main, FAQListFragment.class).requireView();
    categories = screen.findViewById(R.id.faqRecyclerView);
    // The seed has two categories, shown in the order Камеры, Оплата.
    AppStart.await(() -> categories.getChildCount() == 2);
    return screen;
  }

  /** The shown categories with their shown questions, e.g. [Оплата, Как продлить подписку?, …]. */
  private List<String> shownCategories() {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < categories.getChildCount(); i++) texts.addAll(AppStart.shownTexts(categories.getChildAt(i)));
    return texts;
  }

  private FAQDetailsFragment openPaymentQuestion() throws Exception {
    openFaq();
    // Index 1 is Оплата; tapping its title expands its questions.
    categories.getChildAt(1).findViewById(R.id.faqCategoryTextView).performClick();
    // The tapped row is bound again, so its questions are looked up afresh.
    RecyclerView[] questions = new RecyclerView[1];
    AppStart.await(() -> {
      for (int i = 0; i < categories.getChildCount(); i++) {
        RecyclerView list = categories.getChildAt(i).findViewById(R.id.faqItemRecyclerView);
        // Only a shown inner list holding both of Оплата's questions counts.
        if (list.isShown() && list.getChildCount() == 2) questions[0] = list;
      }
      return questions[0] != null;
    });
    assertEquals(List.of("Как продлить подписку?", "Как применить промокод?"), AppStart.shownTexts(questions[0]));
    questions[0].getChildAt(0).performClick();
    return AppStart.awaitFragment(main, FAQDetailsFragment.class);
  }

  @Test
  public void questionOfACategoryShowsItsTextAndDownloadsItsAttachment() throws Exception {
    View details = openPaymentQuestion().requireView();
    List<String> shown = AppStart.shownTexts(details);
    // The shown texts are passed as the message, so a failure prints what is on screen.
    assertTrue(shown.toString(), shown.containsAll(List.of("Оплата", "Как продлить подписку?", "Инструкция.pdf")));
    WebView text = details.findViewById(R.id.faqWebView);
    // The answer is loaded as HTML data, so it is read from the WebView's last loadDataWithBaseURL
    // call.
    assertTrue(Shadows.shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Откройте «Продлить», выберите тариф и оплатите."));

    // The storage permission is asked once; allowed, the answer reaches the screen and the
    // download starts with no second tap.
    details.findViewById(R.id.attachmentDocTextView).performClick();
    ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
    assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
    // Robolectric does not answer permission requests, so the test grants the permission and
    // delivers the result to the activity itself.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
    // Exactly one download was queued by the permission result, with no second tap.
    assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
    assertTrue(Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/media/faq/instruction.pdf"));
  }

  @Test
  public void questionWithAttachmentSurvivesTheAppGoingToTheBackground() throws Exception {
    openPaymentQuestion();
    Bundle state = new Bundle();
    // Pause and stop come before the save, as on a real device.
    controller.pause().stop().saveInstanceState(state);
    // Android writes the saved state into a Parcel once the activity stops.
    Parcel parcel = Parcel.obtain();
    // The test has no assertion: it passes when writing the saved state into a Parcel throws
    // nothing.
    state.writeToParcel(parcel, 0);
    parcel.recycle();
  }

  @Test
  public void searchOfThreeLettersOrMoreKeepsTheMatchingCategoryOpenAndFewerShowsAll() throws Exception {
    View screen = openFaq();
    screen.findViewById(R.id.searchImageView).performClick();
    EditText search = screen.findViewById(R.id.searchEditText);
    assertTrue(search.isShown());

    search.setText("Пром");
    // A match from three letters keeps only its category and shows it expanded with all its
    // questions.
    AppStart.await(() -> shownCategories().equals(List.of("Оплата", "Как продлить подписку?", "Как применить промокод?")));

    search.setText("Пр");
    // Below three letters every category shows, collapsed.
    AppStart.await(() -> shownCategories().equals(List.of("Камеры", "Оплата")));

    search.setText("ремонт тихого часа");
    AppStart.await(() -> screen.findViewById(R.id.placeholderTextView).isShown());
    // With no match the placeholder replaces the category list.
    assertFalse(categories.isShown());
  }
}
