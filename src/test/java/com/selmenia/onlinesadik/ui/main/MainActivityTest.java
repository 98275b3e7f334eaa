package com.selmenia.onlinesadik.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class MainActivityTest {

  @Test
  public void storedSessionOpensMain() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    assertTrue(main instanceof MainActivity);
    AppStart.idle(java.time.Duration.ofSeconds(2));
    System.out.println(AppStart.shownTexts(main.getWindow().getDecorView()));
  }
}
