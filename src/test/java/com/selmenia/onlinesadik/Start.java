package com.selmenia.onlinesadik;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The app's start (README): launches the app in Robolectric as Android does, prints what the
 * first screen shows and saves a picture of it as target/start.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  public static void main(String[] args) {
    Result result = new JUnitCore().run(Start.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    AppStart.startServer();
    System.out.println("Stand-in server: " + standin.server.StandInServer.url());
    Activity activity = AppStart.launch().get();
    AppStart.idle(Duration.ofSeconds(5));
    System.out.println("Screen: " + activity.getClass().getSimpleName());
    for (String text : AppStart.shownTexts(activity.getWindow().getDecorView())) {
      System.out.println("  " + text);
    }
    File png = new File("target/start.png");
    AppStart.screenshot(activity, png);
    System.out.println("Picture: " + png.getAbsolutePath());
  }
}
