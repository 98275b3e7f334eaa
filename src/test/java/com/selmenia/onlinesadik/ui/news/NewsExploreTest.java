package com.selmenia.onlinesadik.ui.news;

import android.app.Activity;
import android.view.View;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsExploreTest {
  @Test
  public void explore() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    AppStart.idle(Duration.ofSeconds(2));
    main.findViewById(R.id.news_image_view).performClick();
    AppStart.idle(Duration.ofSeconds(3));
    for (int i = 0; i < 20; i++) { AppStart.idle(Duration.ofMillis(200)); Thread.sleep(100); }
    System.out.println("TEXTS " + AppStart.shownTexts(main.getWindow().getDecorView()));
    AppStart.screenshot(main, new File("/tmp/b-news/news1.png"));
  }
}
