/*
 * Exercises the marketplace advert screen through Market's helpers. advert() signs in, searches
 * and opens an advert; each test then taps texts on screen and waits for what the server's answers
 * produce. Toasts are checked by polling Robolectric's latest toast text.
 */
package com.selmenia.onlinesadik.gdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Job 3: an advert (GoodsDetailFragment): buy, favourite, report and write to the seller. */
@RunWith(AppRunner.class)
public class GoodsDetailTest {

  /** Opens the advert found by the search page. */
  static Activity advert(String query, String title) throws Exception {
    // Market.open signs in and taps Home's marketplace tile, which lands on the search page.
    Activity main = Market.open("77001112233", "secret1");
    Market.field(main).setText(query);
    Market.tap(main, title);
    // This link is a text of the detail screen, so waiting for it confirms the advert opened.
    Market.text(main, "Пожаловаться на объявление");
    return main;
  }

  private static void awaitToast(String text) throws InterruptedException {
    AppStart.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void buysTwoWithAnAddOnIntoTheCart() throws Exception {
    Activity main = advert("Фотосессия", "Фотосессия в детском саду");
    Market.text(main, "2500 ₽");
    Market.text(main, "Дмитрий Орлов");
    Market.text(main, "4.5");
    // One tap raises the quantity from one to two, so the total becomes 2 × 2500 = 5000.0.
    Market.tap(main, "+");
    Market.text(main, "=5000.0 ₽");

    Market.tap(main, "Купить");
    Market.text(main, "Ещё 10 фото");
    Market.tap(main, "Печать фотокниги");
    Market.tap(main, "Далее");
    Market.text(main, "Товар добавлен в корзину");
    Market.tap(main, "Перейти в корзину");
    Market.text(main, "КОРЗИНА");
    // The cart line keeps the quantity and only the chosen add-on; the unchosen one must not
    // appear.
    Market.text(main, "x2");
    Market.text(main, "+Печать фотокниги");
    Market.text(main, "6500 ₽");
    assertFalse(Market.shows(main, "+Ещё 10 фото"));
  }

  /** The star adds the advert to the favourites list, and on a favourite takes it away. */
  @Test
  public void addsToFavouritesAndTakesAway() throws Exception {
    Activity main = advert("Фотосессия", "Фотосессия в детском саду");
    Market.tap(main, "Избр.");
    // Waits for the favourite request's progress dialog to close before going back, so the change
    // reaches the server first.
    Market.settle(main);
    Market.back(main);
    Market.field(main).setText("Конструктор");
    Market.tap(main, "Конструктор «Город»");
    Market.text(main, "Пожаловаться на объявление");
    Market.tap(main, "Избр.");
    Market.settle(main);
    Market.back(main);

    // Back on the search page, this opens the favourites list, which must keep the first advert
    // and drop the second, a favourite before its star was tapped.
    Market.tap(main, "Избр.");
    Market.text(main, "ИЗБРАННОЕ");
    Market.text(main, "Фотосессия в детском саду");
    assertFalse(Market.shows(main, "Конструктор «Город»"));
  }

  /** A report on the seller is sent and confirmed; writing opens a chat with them. */
  @Test
  public void reportsAndWritesToTheSeller() throws Exception {
    Activity main = advert("Фотосессия", "Фотосессия в детском саду");
    Market.tap(main, "Пожаловаться на объявление");
    Market.text(main, "Пожаловаться");
    Market.field(main).setText("Не выходит на связь");
    Market.tap(main, "Отправить");
    awaitToast("Жалоба отправлена");

    Market.tap(main, "Написать");
    Market.settle(main);
    // No error follows: the latest toast is still the report's.
    assertEquals("Жалоба отправлена", ShadowToast.getTextOfLatestToast());
    main.findViewById(R.id.messages_image_view).performClick();
    Market.text(main, "Орлов Дмитрий");
  }

  @Test
  public void buyingWithTheServerDownSaysItFailed() throws Exception {
    Activity main = advert("Фотосессия", "Фотосессия в детском саду");
    // With the server stopped, the purchase request fails and the app must report it by toast.
    StandInServer.stop();
    Market.tap(main, "Купить");
    awaitToast("Не удалось выполнить запрос");
  }
}
