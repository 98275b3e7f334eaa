package com.selmenia.onlinesadik.gdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 5: the favourites list (FavoriteListFragment). */
@RunWith(AppRunner.class)
public class FavoritesTest {

  /**
   * Newest advert first, as the tab is selected (the pager made the page beside the Search page
   * before the star); a star's tap takes one away and the list is fetched again.
   */
  @Test
  public void listsFavouritesNewestFirstAndRemovesOne() throws Exception {
    Activity main = Market.open("77001112233", "secret1");
    Market.text(main, "ПОИСК");
    Market.field(main).setText("фотокниг");
    Market.star(main, "Печать фотокниги");
    Market.settle(main);

    main.findViewById(R.id.tabFavoriteButton).performClick();
    Market.text(main, "ИЗБРАННОЕ");
    Market.text(main, "Печать фотокниги");
    assertEquals(List.of("Печать фотокниги", "Конструктор «Город»"), Market.cards(main));

    Market.star(main, "Конструктор «Город»");
    Market.settle(main);
    assertEquals(List.of("Печать фотокниги"), Market.cards(main));
  }
}
