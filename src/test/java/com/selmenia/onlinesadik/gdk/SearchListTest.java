package com.selmenia.onlinesadik.gdk;

import android.app.Activity;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class SearchListTest {

  @Test
  public void explore() throws Exception {
    Activity main = Market.open("77001112233", "secret1");
    AppStart.idle(Duration.ofSeconds(3));
    for (int i = 0; i < 50; i++) { AppStart.idle(Duration.ofMillis(100)); Thread.sleep(50); }
    System.out.println("SHOWN " + AppStart.shownTexts(main.getWindow().getDecorView()));
  }
}
