package com.selmenia.onlinesadik.ui.home.video;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoFragmentTest {

  @Test
  public void explore() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    AppStart.await(() -> main.findViewById(R.id.camsMenuView) != null);
    main.findViewById(R.id.camsMenuView).performClick();
    AppStart.await(() -> main.findViewById(R.id.playerView) != null);
    AppStart.idle(Duration.ofSeconds(3));
    AppStart.await(() -> false || true);
    for (int i = 0; i < 50; i++) { AppStart.idle(Duration.ofMillis(100)); Thread.sleep(50); }
    System.out.println("TEXTS " + AppStart.shownTexts(main.getWindow().getDecorView()));
    AppStart.screenshot(main, new File("target/video.png"));
  }
}
