/*
 * Tests the subscription rates screen: promo codes, the pay button and the page it opens, and
 * reaching the rates from a locked camera. openRates signs in and stores the activity, the screen
 * and the rates list in fields that row and applyPromo then use. server() reads the app's own
 * DataManager, so the test checks the payment and subscription the app would see after paying.
 * Each test calls openRates first, except the camera test, which fills the same fields itself.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.app.BoilerplateApplication;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.model.Payment;
import com.selmenia.onlinesadik.ui.home.video.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

@RunWith(AppRunner.class)
public class RatesFragmentTest {

  private Activity main;
  private View screen;
  private RecyclerView rates;

  /** Home → "Продлить подписку", until the packets are listed. */
  private void openRates(String phone, String password) throws Exception {
    main = AppStart.signedIn(phone, password).get();
    AppStart.await(() -> main.findViewById(R.id.prolongTextView).isShown());
    main.findViewById(R.id.prolongTextView).performClick();
    screen = AppStart.awaitFragment(main, RatesFragment.class).requireView();
    rates = screen.findViewById(R.id.ratesRecyclerView);
    // The seed has three packets.
    AppStart.await(() -> rates.getChildCount() == 3);
  }

  /**
   * The shown texts of one packet row; index 2 is the price and index 4 the discount line.
   */
  private List<String> row(int position) {
    return AppStart.shownTexts(rates.getChildAt(position));
  }

  private void applyPromo(String code) {
    ((EditText) screen.findViewById(R.id.promoEditText)).setText(code);
    screen.findViewById(R.id.applyPromoButton).performClick();
  }

  /**
   * Reads the DataManager through the application's component, so the calls go to the same data
   * layer the screens use.
   */
  private static DataManager server() {
    return BoilerplateApplication.get(RuntimeEnvironment.getApplication()).getComponent().dataManager();
  }

  @Test
  public void promoCodeLowersThePricesAndPayOpensTheUnpaidBillingPage() throws Exception {
    openRates("77001112233", "secret1");
    assertEquals("990 рублей", row(0).get(2));
    // Saved before paying so that it can be compared after.
    Date subscription = server().getUser().blockingGet().getSubscriptionExpireDate();

    applyPromo("VESNA10");
    // A 10% discount turns 990 into 891, and the word form changes with the number.
    AppStart.await(() -> row(0).contains("891 рубль"));
    assertEquals("Скидка 10%", row(0).get(4));

    // Choosing a packet is what makes the pay button appear.
    rates.getChildAt(0).performClick();
    View pay = screen.findViewById(R.id.payButton);
    AppStart.await(pay::isShown);
    pay.performClick();

    Intent[] tab = new Intent[1];
    // Polls until the activity starts an intent and keeps it in the array for the checks below.
    AppStart.await(() -> (tab[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
    assertEquals(Intent.ACTION_VIEW, tab[0].getAction());
    // The session extra marks the page as opened in a Custom Tab rather than a plain browser.
    assertTrue(tab[0].hasExtra("android.support.customtabs.extra.SESSION"));
    // The address ends in a numeric path segment; the data string is the failure message.
    assertTrue(tab[0].getDataString(), tab[0].getDataString().matches(".*/stand-in/pay/\\d+"));

    // The billing stand-in leaves the new payment unpaid and the subscription as it was.
    Payment payment = server().getPayments().blockingGet().get(0);
    assertEquals(891, payment.sum);
    assertFalse(payment.paid);
    assertEquals(subscription, server().getUser().blockingGet().getSubscriptionExpireDate());
  }

  @Test
  public void unknownPromoCodeShowsTheServersAnswerAndHidesPay() throws Exception {
    openRates("77001112233", "secret1");
    rates.getChildAt(1).performClick();
    // The pay button shows once packet 1 is chosen, before the bad code is tried.
    AppStart.await(screen.findViewById(R.id.payButton)::isShown);

    applyPromo("NOSUCH");

    // Polls until the latest dialog is showing and contains the server's error text.
    AppStart.await(() -> {
      Dialog dialog = ShadowDialog.getLatestDialog();
      return dialog != null && dialog.isShowing()
          && AppStart.shownTexts(dialog.getWindow().getDecorView()).contains("Промокод не найден.");
    });
    // A rejected code hides the pay button again.
    assertFalse(screen.findViewById(R.id.payButton).isShown());
  }

  @Test
  public void payButtonOfALockedCameraOpensTheRates() throws Exception {
    main = AppStart.signedIn("77001112233", "secret1").get();
    AppStart.await(() -> main.findViewById(R.id.camsMenuView).isShown());
    main.findViewById(R.id.camsMenuView).performClick();
    View cameras = AppStart.awaitFragment(main, VideoFragment.class).requireView();
    RecyclerView list = cameras.findViewById(R.id.camerasRecyclerView);
    // The seed's locked camera ("Спальня", status 4) is the second one shown; the screen lays out
    // its list after delays, so the clock runs on while waiting.
    AppStart.await(() -> {
      AppStart.idle(java.time.Duration.ofMillis(100));
      return list.getChildCount() == 3;
    });
    // Selecting the locked camera shows the pay button on the camera screen.
    list.getChildAt(1).performClick();
    View pay = cameras.findViewById(R.id.payButton);
    AppStart.await(pay::isShown);

    pay.performClick();

    // The pay button leads to the rates screen, which lists the same three packets.
    screen = AppStart.awaitFragment(main, RatesFragment.class).requireView();
    rates = screen.findViewById(R.id.ratesRecyclerView);
    AppStart.await(() -> rates.getChildCount() == 3);
  }
}
