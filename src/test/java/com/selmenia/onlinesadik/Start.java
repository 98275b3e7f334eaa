/*
 * Drives the app by hand inside a JUnit test. main runs this class through JUnitCore, and start
 * launches the launcher activity, then feeds each command line to run. run acts on the showing
 * dialog or the top activity, then calls settle. settle advances the main looper, follows any
 * activity that was started, drops finished ones, and prints and pictures the top screen. The
 * activities deque, top first, is shared by run and settle.
 */
package com.selmenia.onlinesadik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import standin.server.StandInServer;

/**
 * The app's start (README): launches the app in Robolectric as Android does, with the stand-in
 * server on this machine, prints what the first screen shows and saves a picture of it as
 * target/start.png. Then it takes commands, one a line, from the file named by the property
 * start.commands or else from standard input, as a person would use the screen: tap TEXT,
 * tapid ID, type ID TEXT, back, wait [SECONDS], sms PHONE, quit.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  /**
   * The top is the screen that commands act on. settle pushes each followed activity and pops
   * finishing ones, but never the first.
   */
  private final Deque<Activity> activities = new ArrayDeque<>();

  public static void main(String[] args) {
    Result result = new JUnitCore().run(Start.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    // The exit code is 0 only when the test passed, so a calling script can tell a failure.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    AppStart.startServer();
    System.out.println("Stand-in server: " + StandInServer.url());
    activities.push(AppStart.launch().get());
    settle(5);
    String commands = System.getProperty("start.commands", "");
    BufferedReader in = new BufferedReader(new InputStreamReader(
        commands.isEmpty() ? System.in : new FileInputStream(commands), StandardCharsets.UTF_8));
    // Reading stops at the end of input or at a line that is "quit" once trimmed.
    for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
      // Splits only at the first space: "type name Anna Ivanova" gives command "type" and rest
      // "name Anna Ivanova".
      String[] words = line.trim().split(" ", 2);
      String rest = words.length > 1 ? words[1] : "";
      try {
        run(words[0], rest);
      } catch (RuntimeException e) {
        System.out.println("! " + e);
      }
    }
  }

  private void run(String command, String rest) throws Exception {
    Activity activity = activities.peek();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A showing dialog takes the taps because it covers the screen. tapid and type still search
    // the activity.
    View root = dialog != null && dialog.isShowing()
        ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    switch (command) {
      case "tap":
        View shown = find(root, rest);
        if (shown == null) {
          throw new IllegalArgumentException("nothing shows " + rest);
        }
        // A label inside a clickable row has no listener of its own, so the tap goes to its
        // nearest clickable ancestor.
        clickable(shown).performClick();
        break;
      case "tapid":
        clickable(byId(activity, rest)).performClick();
        break;
      case "type":
        String[] idAndText = rest.split(" ", 2);
        ((EditText) byId(activity, idAndText[0])).setText(idAndText.length > 1 ? idAndText[1] : "");
        break;
      case "back":
        activity.onBackPressed();
        break;
      case "sms":
        System.out.println("SMS: " + StandInServer.lastSms(rest));
        // sms and unknown commands return before settle, so the screen is not printed again.
        return;
      case "wait":
        break;
      default:
        System.out.println("? tap TEXT | tapid ID | type ID TEXT | back | wait [SECONDS] | sms PHONE | quit");
        return;
    }
    // Acting commands and a bare "wait" settle for 2 seconds, while "wait 5" settles for 5.
    settle(command.equals("wait") && !rest.isEmpty() ? Integer.parseInt(rest) : 2);
  }

  /** Lets the app run for a while, follows the activity it starts or finishes, and shows it. */
  private void settle(int seconds) throws Exception {
    // Each step advances looper time by 100 ms and sleeps 20 ms of real time, so background
    // threads can deliver server answers. 2 seconds gives 20 steps.
    for (int i = 0; i < seconds * 10; i++) {
      AppStart.idle(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    Activity activity = activities.peek();
    Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
    // A null component means an implicit intent that no activity of this app handles here.
    if (next != null && next.getComponent() == null) {
      // Handed to another app (a browser, the dialer, the system's permission request): shown as
      // one line, while the app's screen stays.
      Shadows.shadowOf(activity).getNextStartedActivity();
      System.out.println("Intent: " + next.getAction() + (next.getData() == null ? "" : " " + next.getData()));
    } else if (next != null) {
      activities.push(AppStart.follow(activity).get());
      AppStart.idle(Duration.ofSeconds(1));
    }
    // The size check keeps the first activity even while it finishes, so peek never returns null.
    while (activities.size() > 1 && activities.peek().isFinishing()) {
      activities.pop();
    }
    activity = activities.peek();
    System.out.println("Screen: " + activity.getClass().getSimpleName());
    for (String text : AppStart.shownTexts(activity.getWindow().getDecorView())) {
      System.out.println("  " + text);
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog:");
      for (String text : AppStart.shownTexts(dialog.getWindow().getDecorView())) {
        System.out.println("  " + text);
      }
    }
    // Every settle overwrites this one file, so it always holds the latest screen.
    File png = new File("target/start.png");
    AppStart.screenshot(activity, png);
    System.out.println("Picture: " + png.getAbsolutePath());
  }

  private static View byId(Activity activity, String name) {
    // getIdentifier returns 0 for an unknown name, which is reported the same as a missing view.
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    View view = id == 0 ? null : activity.findViewById(id);
    if (view == null) {
      throw new IllegalArgumentException("no view " + name);
    }
    return view;
  }

  private static View find(View view, String text) {
    // Matches ignoring case and returns the first shown match in depth-first order.
    if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static View clickable(View view) {
    // Stops at the window's root view, whose parent is not a View. That root is then clicked even
    // if it is not clickable.
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    return view;
  }
}
