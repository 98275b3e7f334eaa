package com.selmenia.onlinesadik.ui.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.app.BoilerplateApplication;
import com.selmenia.onlinesadik.data.local.Preferences;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the tests of the main screen and its tabs share: the shown screen, the tabs, the server. */
public final class MainScreens {

  private static final OkHttpClient HTTP = new OkHttpClient();

  private MainScreens() {}

  /** The fragment shown in MainActivity's container, or null. */
  public static Fragment top(Activity main) {
    for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
      if (f.isVisible()) {
        return f;
      }
    }
    return null;
  }

  /** Waits until a fragment of the given class is shown, and returns it. */
  public static <F extends Fragment> F await(Activity main, Class<F> type) throws InterruptedException {
    AppStart.await(() -> type.isInstance(top(main)));
    return type.cast(top(main));
  }

  /** Clicks a view of the shown screen. */
  public static void click(Activity main, int id) {
    view(main, id).performClick();
  }

  public static <V extends View> V view(Activity main, int id) {
    return top(main).requireView().findViewById(id);
  }

  /** Taps a tab's icon in the bottom bar (Home's menu items reuse the icon ids). */
  public static void tab(Activity main, int iconId) {
    main.findViewById(R.id.bottom_app_bar).findViewById(iconId).performClick();
  }

  /** The text of a shown text view, or null when it isn't shown. */
  public static String text(View view) {
    return view.isShown() ? ((TextView) view).getText().toString() : null;
  }

  /** The app's stored session and user. */
  public static Preferences preferences() {
    return BoilerplateApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferences();
  }

  /** Calls the stand-in server as the given user, the way the app does; returns the JSON answer. */
  public static JsonElement call(String phone, String password, String method, String path,
                                 RequestBody body) throws IOException {
    Request request = new Request.Builder()
        .url(System.getProperty("onlinesadik.api.url") + path.substring(1))
        .header("Authorization", Credentials.basic(phone, password))
        .method(method, body)
        .build();
    try (Response response = HTTP.newCall(request).execute()) {
      String text = response.body().string();
      if (!response.isSuccessful()) {
        throw new IOException(response.code() + " " + text);
      }
      return text.isEmpty() ? null : JsonParser.parseString(text);
    }
  }

  public static JsonElement get(String phone, String password, String path) throws IOException {
    return call(phone, password, "GET", path, null);
  }

  public static RequestBody form(String... namesAndValues) {
    FormBody.Builder form = new FormBody.Builder();
    for (int i = 0; i < namesAndValues.length; i += 2) {
      form.add(namesAndValues[i], namesAndValues[i + 1]);
    }
    return form.build();
  }

  /** Whether the server takes the credentials (GET /api_v3/ answers). */
  public static boolean signsIn(String phone, String password) {
    try {
      get(phone, password, "/api_v3/");
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
