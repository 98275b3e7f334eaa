package com.selmenia.onlinesadik.gdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 1: the marketplace's categories and search (SearchListFragment, the page Home's tile opens). */
@RunWith(AppRunner.class)
public class SearchListTest {

  @Test
  public void browsesTheCategoryTreeToAdvertsAndSearchesByName() throws Exception {
    Activity main = Market.open("77001112233", "secret1");
    Market.text(main, "Услуги");
    Market.tap(main, "Детские товары");
    Market.tap(main, "Одежда");
    Market.text(main, "Комбинезон зимний");
    assertFalse(Market.shows(main, "Конструктор «Город»"));

    Market.field(main).setText("фотокниг");
    Market.text(main, "Печать фотокниги");
    assertFalse(Market.shows(main, "Комбинезон зимний"));
  }

  /**
   * Back climbs one level of the tree a press (from a top-level leaf's adverts, to the categories);
   * from the top it leaves, and Home keeps its tabs.
   */
  @Test
  public void backClimbsTheTreeThenLeavesTheMarketplace() throws Exception {
    Activity main = Market.open("77001112233", "secret1");
    Market.tap(main, "Книги");
    Market.settle(main);
    assertFalse(Market.shows(main, "Услуги"));
    Market.tap(main, "Назад");
    Market.tap(main, "Детские товары");
    Market.tap(main, "Одежда");
    Market.text(main, "Комбинезон зимний");
    Market.tap(main, "Назад");
    Market.text(main, "Игрушки");
    assertFalse(Market.shows(main, "Комбинезон зимний"));
    Market.tap(main, "Назад");
    Market.text(main, "Услуги");
    Market.tap(main, "Назад");
    Market.text(main, "Товары и услуги");
    assertTrue(main.findViewById(R.id.messages_image_view).isShown());
  }

  /** A city without a marketplace gets no categories; the goods list says the section is off. */
  @Test
  public void cityWithoutMarketplaceSaysSo() throws Exception {
    Activity main = Market.open("77007778899", "secret7");
    Market.text(main, "ПОИСК");
    Market.settle(main);
    assertFalse(Market.shows(main, "Детские товары"));
    main.findViewById(R.id.tabHomeButton).performClick();
    Market.text(main, "В вашем городе раздел не активен");
  }
}
