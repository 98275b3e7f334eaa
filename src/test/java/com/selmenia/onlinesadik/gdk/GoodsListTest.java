/*
 * Tests the marketplace tab bar and the goods list. Tab clicks switch screens while assertMarked
 * checks that exactly the current tab has a background. The list tests scroll, sort and filter by
 * favourites through Market's helpers.
 */
package com.selmenia.onlinesadik.gdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 2: the marketplace's tab bar and its goods list (MarketplaceAppFragment, GoodsListFragment). */
@RunWith(AppRunner.class)
public class GoodsListTest {

  /**
   * Order matters: assertMarked takes an index into this array, so 0 is Home, 1 Cart, 2 Favourites
   * and 3 Search.
   */
  private static final int[] TABS = {R.id.tabHomeButton, R.id.tabCartButton, R.id.tabFavoriteButton, R.id.tabSearchButton};

  /** Only the tab at the index is marked. */
  private static void assertMarked(Activity main, int index) {
    // A tab counts as marked when it has any background drawable; every other tab must have none.
    for (int i = 0; i < TABS.length; i++) {
      View tab = main.findViewById(TABS[i]);
      if (i == index) {
        assertNotNull(tab.getBackground());
      } else {
        assertNull(tab.getBackground());
      }
    }
  }

  @Test
  public void tabBarSwitchesScreensAndMarksTheCurrent() throws Exception {
    Activity main = Market.open("77001112233", "secret1");
    Market.text(main, "ПОИСК");
    // The marketplace opens on the search page, index 3.
    assertMarked(main, 3);

    main.findViewById(R.id.tabHomeButton).performClick();
    Market.text(main, "ВСЕ ТОВАРЫ И УСЛУГИ");
    Market.text(main, "Печать фотокниги");
    assertMarked(main, 0);

    main.findViewById(R.id.tabCartButton).performClick();
    Market.text(main, "КОРЗИНА");
    assertMarked(main, 1);

    main.findViewById(R.id.tabFavoriteButton).performClick();
    Market.text(main, "Конструктор «Город»");
    assertMarked(main, 2);

    main.findViewById(R.id.tabSearchButton).performClick();
    Market.text(main, "Детские товары");
    assertMarked(main, 3);
  }

  /** Newest first; the next page comes at the list's end; the price order starts with the cheapest. */
  @Test
  public void pagesOnScrollAndSortsByPrice() throws Exception {
    Activity main = Market.open("77001112233", "secret1");
    Market.text(main, "ПОИСК");
    main.findViewById(R.id.tabHomeButton).performClick();
    Market.text(main, "Печать фотокниги");
    // Newest first: the first two cards in reading order.
    assertEquals(List.of("Печать фотокниги", "Ещё 10 фото"), Market.cards(main).subList(0, 2));
    // Scrolls down 400 px per step until an advert from a later page shows, which needs the list
    // to fetch the next page at its end.
    Market.scrollTo(main, R.id.recycler, 400, "Секция робототехники");

    Market.tap(main, "Сортировка: по дате");
    Market.tap(main, "По цене");
    Market.text(main, "Сортировка: по цене");
    Market.settle(main);
    // After the re-sort the list scrolls back up, 400 px per step, to read the first cards,
    // cheapest first.
    Market.scrollTo(main, R.id.recycler, -400, "Ещё 10 фото");
    assertEquals(List.of("Ещё 10 фото", "Печать фотокниги"), Market.cards(main).subList(0, 2));
  }

  /** A star marks an advert (the favourites filter then lists it); a second tap unmarks it. */
  @Test
  public void marksAndUnmarksFavourites() throws Exception {
    Activity main = Market.open("77001112233", "secret1");
    Market.text(main, "ПОИСК");
    main.findViewById(R.id.tabHomeButton).performClick();
    Market.star(main, "Печать фотокниги");
    Market.settle(main);
    // With the favourites filter on, the starred advert is listed beside the one already favoured.
    Market.tap(main, "Избр.");
    Market.text(main, "Конструктор «Город»");
    Market.text(main, "Печать фотокниги");

    Market.star(main, "Печать фотокниги");
    Market.settle(main);
    // This first tap turns the filter off, so a non-favourite card shows again; the second turns
    // it back on, now without the unmarked advert.
    Market.tap(main, "Избр.");
    Market.text(main, "Ещё 10 фото");
    Market.tap(main, "Избр.");
    Market.text(main, "Конструктор «Город»");
    assertFalse(Market.shows(main, "Печать фотокниги"));
  }
}
