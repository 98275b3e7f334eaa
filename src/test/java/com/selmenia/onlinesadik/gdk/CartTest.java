package com.selmenia.onlinesadik.gdk;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 6: the cart and orders (CartGoodsListFragment, CartEditFragment, CartOrderDetailFragment). */
@RunWith(AppRunner.class)
public class CartTest {

  /** The cart tab of a parent whose cart holds order #98 (two winter overalls). */
  private static Activity cart() throws Exception {
    Activity main = Market.open("77006667788", "secret6");
    Market.text(main, "ПОИСК");
    main.findViewById(R.id.tabCartButton).performClick();
    Market.text(main, "#98");
    return main;
  }

  private static void type(Activity main, int field, String text) throws InterruptedException {
    Market.byId(main, field, EditText.class).setText(text);
  }

  private static void ok(Activity main) throws InterruptedException {
    Market.byId(main, R.id.tv_ok, View.class).performClick();
  }

  @Test
  public void checksOutAndTheOrderIsPlaced() throws Exception {
    Activity main = cart();
    Market.tap(main, "Оформить");
    Market.text(main, "Заказ #98");
    // A rotation rebuilds the form with its order.
    main = AppStart.recreate(main);
    Market.text(main, "Комбинезон зимний");
    type(main, R.id.commentEditText, "Позвонить за час");
    type(main, R.id.nameEditText, "Игорь Волков");
    type(main, R.id.addressEditText, "ул. Садовая");
    type(main, R.id.houseNumberEditText, "3");
    type(main, R.id.apartmentNumberEditText, "14");
    type(main, R.id.phoneNumberEditText, "7016667788");
    Market.tap(main, "Оформить заказ");
    Market.text(main, "Статус заказа изменен.");
    ok(main);

    Market.text(main, "Оформлен");
    assertFalse(Market.shows(main, "Оформить"));
    Market.tap(main, "Подробнее о заказе");
    Market.text(main, "Получатель");
    main = AppStart.recreate(main);
    Market.text(main, "Игорь Волков");
    Market.text(main, "Комбинезон зимний");
    Market.text(main, "УЛ. САДОВАЯ, КВ. 14");
    Market.text(main, "Позвонить за час");
  }

  /**
   * Each empty required field, in the form's order, stops the checkout with its own message, and
   * an order that the server refuses says so.
   */
  @Test
  public void emptyRequiredFieldShowsItsMessage() throws Exception {
    Activity main = cart();
    Market.tap(main, "Оформить");
    Market.tap(main, "Оформить заказ");
    Market.text(main, "Укажите комментарий к заказу");
    ok(main);
    type(main, R.id.commentEditText, "Позвонить за час");
    type(main, R.id.nameEditText, "Игорь Волков");
    type(main, R.id.addressEditText, "ул. Садовая");
    type(main, R.id.houseNumberEditText, "3");
    type(main, R.id.apartmentNumberEditText, "14");
    Market.tap(main, "Оформить заказ");
    Market.text(main, "Укажите номер телефона");
    ok(main);

    // A name of spaces passes the form's check, and the server refuses the order.
    type(main, R.id.nameEditText, "   ");
    type(main, R.id.phoneNumberEditText, "7016667788");
    Market.tap(main, "Оформить заказ");
    Market.text(main, "Не удалось оформить заказ.");
  }

  @Test
  public void deletesAnOrder() throws Exception {
    Activity main = cart();
    Market.tap(main, "Удалить");
    Market.text(main, "корзина пуста");
    assertFalse(Market.shows(main, "#98"));
  }
}
