package com.selmenia.onlinesadik.ui.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.main.MainScreens;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The news tab as the user reaches it, and the server as other users and the staff change it. */
final class NewsTab {

  static final String PARENT = "77001112233";
  static final String PARENT_PWD = "secret1";
  static final String TEACHER = "77004445566";
  static final String TEACHER_PWD = "teacher1";

  static final String SPRING = "Утренник в честь весны";            // news 501, one comment, liked by user 2
  static final String MEETING = "Во сколько удобнее провести родительское собрание?"; // open poll 502
  static final String PHOTOGRAPHER = "Фотограф в детском саду";     // ad 503, comments off
  static final String MENU = "Меню на праздник";                    // closed poll 505, user 1 voted "Фрукты"


  private NewsTab() {}

  private static ActivityController<Activity> current;

  /** Signs the parent in, taps the news tab and waits for the feed's rows. */
  static Activity open() throws Exception {
    current = AppStart.signedIn(PARENT, PARENT_PWD);
    Activity main = current.get();
    main.findViewById(R.id.news_image_view).performClick();
    AppStart.awaitInTime(() -> !titles(main).isEmpty());
    return main;
  }

  /**
   * Closes the screen of the last open(): screens left open would stay registered with the app's
   * process-wide event hubs (EventBus, NotificationCenter) and answer the next test's events.
   */
  static void close() {
    if (current != null) current.pause().stop().destroy();
    current = null;
  }


  /** The shown view with the given id (screens under the top one are hidden). */
  static <T extends View> T shown(Activity activity, int id) {
    List<View> found = new ArrayList<>();
    find(activity.getWindow().getDecorView(), id, found);
    @SuppressWarnings("unchecked")
    T view = found.isEmpty() ? null : (T) found.get(0);
    return view;
  }

  private static void find(View view, int id, List<View> found) {
    if (!view.isShown()) return;
    if (view.getId() == id) found.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
    }
  }

  static RecyclerView feed(Activity main) {
    return main.findViewById(R.id.newsListRecyclerView);
  }

  /** The titles of the feed's rows, top to bottom. */
  static List<String> titles(Activity main) {
    List<String> titles = new ArrayList<>();
    RecyclerView feed = feed(main);
    for (int i = 0; feed != null && i < feed.getChildCount(); i++) {
      TextView title = feed.getChildAt(i).findViewById(R.id.titleTextView);
      if (feed.getChildAt(i).isShown() && title != null) titles.add(title.getText().toString());
    }
    return titles;
  }

  /** The feed's row of the item with this title, or null. */
  static View row(Activity main, String title) {
    return rowIn(feed(main), title);
  }

  static View rowIn(RecyclerView list, String title) {
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      TextView text = list.getChildAt(i).findViewById(R.id.titleTextView);
      if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
    }
    return null;
  }

  /** The texts a row shows, or an empty list when there is no such row. */
  static List<String> texts(View row) {
    return row == null ? new ArrayList<>() : AppStart.shownTexts(row);
  }

  /** Taps the button showing this text inside the given view (e.g. a poll answer). */
  static void tapText(View within, String text) {
    List<View> found = new ArrayList<>();
    withText(within, text, found);
    if (found.isEmpty()) throw new AssertionError("no shown \"" + text + "\" in " + AppStart.shownTexts(within));
    found.get(0).performClick();
  }

  private static void withText(View view, String text, List<View> found) {
    if (!view.isShown()) return;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withText(((ViewGroup) view).getChildAt(i), text, found);
    }
  }

  /** Opens the details of the feed item with this title and waits for its header. */
  static RecyclerView details(Activity main, String title) throws InterruptedException {
    row(main, title).findViewById(R.id.detailsButton).performClick();
    AppStart.awaitInTime(() -> {
      RecyclerView list = shown(main, R.id.newsDetailsRecyclerView);
      return list != null && rowIn(list, title) != null;
    });
    return shown(main, R.id.newsDetailsRecyclerView);
  }

  /** A call to the server's REST API as the given user; form holds name, value pairs. */
  static JsonElement api(String phone, String password, String method, String path, String... form)
      throws IOException {
    return MainScreens.call(phone, password, method, path, method.equals("GET") ? null : MainScreens.form(form));
  }

  /** A JSON call, e.g. the staff's POST /stand-in/news. */
  static JsonElement apiJson(String phone, String password, String method, String path, String json)
      throws IOException {
    return MainScreens.call(phone, password, method, path, RequestBody.create(MediaType.get("application/json"), json));
  }

  /** The item as the given user sees it on the server. */
  static JsonObject newsOnServer(String phone, String password, int id) throws IOException {
    return api(phone, password, "GET", "/api_v3/news/" + id + "/").getAsJsonObject();
  }
}
