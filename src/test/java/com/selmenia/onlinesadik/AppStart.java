package com.selmenia.onlinesadik;

import android.app.Activity;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import com.selmenia.onlinesadik.util.NotificationCenter;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Credentials;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import com.selmenia.onlinesadik.app.BoilerplateApplication;

import standin.server.StandInServer;

/** Starts the app as Android does: the manifest's launcher activity, created, started and resumed. */
public final class AppStart {

  /** The app of the test before, whose websocket an ended process would have closed. */
  private static BoilerplateApplication lastApplication;

  private AppStart() {}

  /** Starts the stand-in server (afresh from its seed) where the setting points the app (AppRunner). */
  public static void startServer() throws IOException {
    StandInServer.start(URI.create(System.getProperty("onlinesadik.api.url")).getPort());
  }

  public static ActivityController<Activity> launch() throws Exception {
    // ButterKnife ignores clicks until a posted reset runs; a test that ended right after a click
    // leaves that reset behind with its looper.
    Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
    debounce.setAccessible(true);
    debounce.setBoolean(null, true);
    // The process-wide hubs outlive a test's activities here, where Android would start a new
    // process: screens left open by an earlier test must not hear this one's events.
    ReflectionHelpers.<SparseArray<?>>getField(NotificationCenter.getGlobalInstance(), "observers").clear();
    ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    if (lastApplication != null && lastApplication != RuntimeEnvironment.getApplication()) {
      lastApplication.getComponent().messagesProvider().release();
    }
    lastApplication = (BoilerplateApplication) RuntimeEnvironment.getApplication();
    Context context = RuntimeEnvironment.getApplication();
    // The content providers of the manifest, which Android creates as the app's process starts.
    for (ProviderInfo provider : context.getPackageManager()
        .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
          .create(provider);
    }
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    @SuppressWarnings("unchecked")
    Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    return Robolectric.buildActivity(launcher, intent).setup();
  }

  /** Stores the session that sign-in leaves (the Basic token of phone and password), as a returning user has. */
  public static void storeSession(String phone, String password) {
    BoilerplateApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferences()
        .setToken(Credentials.basic(phone, password));
  }

  /** Starts the app with a stored session of the given user and follows the splash into MainActivity. */
  public static ActivityController<Activity> signedIn(String phone, String password) throws Exception {
    startServer();
    storeSession(phone, password);
    return follow(launch().get());
  }

  /** Builds the activity that the given one started last (waiting for it), as Android would. */
  public static ActivityController<Activity> follow(Activity from) throws Exception {
    ShadowActivity shadow = Shadows.shadowOf(from);
    Intent[] next = new Intent[1];
    await(() -> (next[0] = shadow.getNextStartedActivity()) != null);
    @SuppressWarnings("unchecked")
    Class<Activity> target = (Class<Activity>) Class.forName(next[0].getComponent().getClassName());
    return Robolectric.buildActivity(target, next[0]).setup();
  }

  /** Rebuilds the activity from its saved state as Android does after a rotation, and returns the new one. */
  public static Activity recreate(Activity activity) {
    ActivityController<?> controller = ReflectionHelpers.getField(Shadows.shadowOf(activity), "controller");
    controller.recreate();
    return controller.get();
  }

  /** Runs the main looper (where the app's answers from the server land) until the condition holds. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not reached in 20 s");
      }
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
  }

  /** Like await, but lets the main looper's clock run on (layout frames, animations, delayed posts). */
  public static void awaitInTime(BooleanSupplier condition) throws InterruptedException {
    await(() -> {
      idle(Duration.ofMillis(100));
      return condition.getAsBoolean();
    });
  }

  /** Lets the main looper run the posted work that falls due within the given time. */
  public static void idle(Duration duration) {
    ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
  }

  /** The first shown text view under root whose text is exactly text, or null. */
  public static TextView shownText(View root, String text) {
    if (root == null || !root.isShown()) {
      return null;
    }
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The texts of the shown text views and buttons, in layout order. */
  public static List<String> shownTexts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  /** Draws the activity's window into a PNG. */
  public static void screenshot(Activity activity, File file) throws IOException {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** Waits until a fragment of the given type is resumed and visible in the activity (child fragments included), and returns it. */
  public static <T extends androidx.fragment.app.Fragment> T awaitFragment(Activity activity, Class<T> type)
      throws InterruptedException {
    List<T> found = new ArrayList<>();
    await(() -> {
      found.clear();
      findFragments(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), type, found);
      return !found.isEmpty();
    });
    return found.get(0);
  }

  private static <T> void findFragments(androidx.fragment.app.FragmentManager manager, Class<T> type, List<T> found) {
    for (androidx.fragment.app.Fragment f : manager.getFragments()) {
      if (type.isInstance(f) && f.isResumed() && f.isVisible() && f.getView() != null) {
        found.add(type.cast(f));
      }
      if (f.isAdded()) {
        findFragments(f.getChildFragmentManager(), type, found);
      }
    }
  }

  /**
   * Waits until the view, drawn as the screen draws it (native graphics), shows the picture that
   * the stand-in serves at the path: the picture's colour at (8, 8), within what scaling and JPEG
   * change.
   */
  public static void awaitPicture(View view, String path) throws Exception {
    String url = System.getProperty("onlinesadik.media.url") + path.substring(1);
    byte[] served;
    try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
      served = response.body().bytes();
    }
    int color = android.graphics.BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(8, 8);
    awaitInTime(() -> {
      if (view.getWidth() == 0 || view.getHeight() == 0) {
        return false;
      }
      Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(shown));
      int[] pixels = new int[shown.getWidth() * shown.getHeight()];
      shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
      for (int pixel : pixels) {
        if (Math.abs(android.graphics.Color.red(pixel) - android.graphics.Color.red(color)) <= 4
            && Math.abs(android.graphics.Color.green(pixel) - android.graphics.Color.green(color)) <= 4
            && Math.abs(android.graphics.Color.blue(pixel) - android.graphics.Color.blue(color)) <= 4) {
          return true;
        }
      }
      return false;
    });
  }

  /** The texts of the dialogs now showing (text views and buttons of each, in layout order). */
  public static List<String> dialogTexts() {
    List<String> texts = new ArrayList<>();
    for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
        texts.addAll(shownTexts(dialog.getWindow().getDecorView()));
      }
    }
    return texts;
  }
}
