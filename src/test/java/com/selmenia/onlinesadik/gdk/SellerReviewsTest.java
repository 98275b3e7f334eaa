package com.selmenia.onlinesadik.gdk;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.RatingBar;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 4: the seller (AuthorProfileFragment) and their reviews (ReviewsFragment, AddReviewDialog). */
@RunWith(AppRunner.class)
public class SellerReviewsTest {

  /** The seller's card, then their adverts, the next page coming at the list's end; a rotation keeps both screens. */
  @Test
  public void sellerProfilePagesTheirAdverts() throws Exception {
    Activity main = GoodsDetailTest.advert("Фотосессия", "Фотосессия в детском саду");
    Market.tap(main, "Дмитрий Орлов");
    Market.text(main, "ПРОДАВЕЦ");
    // A rotation rebuilds the seller's screen and the advert's below it.
    main = AppStart.recreate(main);
    Market.text(main, "770123456789");
    Market.text(main, "Печать фотокниги");
    Market.scrollTo(main, R.id.recyclerDetail, 400, "Секция робототехники");
    Market.back(main);
    Market.text(main, "Пожаловаться на объявление");
  }

  @Test
  public void addsAReviewWithStarsAndItShows() throws Exception {
    Activity main = GoodsDetailTest.advert("Фотосессия", "Фотосессия в детском саду");
    Market.tap(main, "2");
    Market.text(main, "ОТЗЫВЫ ОБ АВТОРЕ (2)");
    main = AppStart.recreate(main);
    Market.text(main, "Отличные фотографии, всё вовремя.");

    Market.tap(main, "Написать отзыв");
    Market.text(main, "Ваш отзыв");
    Market.view(main, RatingBar.class).setRating(2);
    Market.field(main).setText("Долго ждали фото.");
    Market.tap(main, "Отправить");
    Market.text(main, "ОТЗЫВЫ ОБ АВТОРЕ (3)");
    Market.text(main, "Долго ждали фото.");
    Market.text(main, "3.7");
  }

  /** A review sent without stars is refused, and the list stays as it was. */
  @Test
  public void reviewWithoutStarsIsRefused() throws Exception {
    Activity main = GoodsDetailTest.advert("Фотосессия", "Фотосессия в детском саду");
    Market.tap(main, "2");
    Market.text(main, "ОТЗЫВЫ ОБ АВТОРЕ (2)");
    Market.tap(main, "Написать отзыв");
    Market.field(main).setText("Без оценки");
    Market.tap(main, "Отправить");
    Market.settle(main);
    Market.text(main, "ОТЗЫВЫ ОБ АВТОРЕ (2)");
    assertFalse(Market.shows(main, "Без оценки"));
  }
}
