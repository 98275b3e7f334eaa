package com.selmenia.onlinesadik.gdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.ui.components.MarketplaceStoreItem;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * Marketplace steps for the tests: open it from Home's tile, find and tap what the screen shows
 * (the topmost shown dialog first, then the activity).
 */
final class Market {

  private Market() {}

  /** Signs in with a stored session and taps Home's marketplace tile. */
  static Activity open(String phone, String password) throws Exception {
    Activity main = AppStart.signedIn(phone, password).get();
    View tile = main.findViewById(R.id.marketplace_view);
    AppStart.await(tile::isShown);
    tile.performClick();
    return main;
  }

  /** Waits until a view on screen shows exactly the text, and returns it. */
  static TextView text(Activity activity, String text) throws InterruptedException {
    List<TextView> found = new ArrayList<>();
    AppStart.await(() -> {
      found.clear();
      for (View root : roots(activity)) {
        collect(root, TextView.class, v -> text.contentEquals(v.getText()), found);
        if (!found.isEmpty()) {
          return true;
        }
      }
      return false;
    });
    return found.get(0);
  }

  /** Taps the text on screen: its nearest clickable view (itself, a button or a list row). */
  static void tap(Activity activity, String text) throws InterruptedException {
    View view = text(activity, text);
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  static boolean shows(Activity activity, String text) {
    for (View root : roots(activity)) {
      List<TextView> found = new ArrayList<>();
      collect(root, TextView.class, v -> text.contentEquals(v.getText()), found);
      if (!found.isEmpty()) {
        return true;
      }
    }
    return false;
  }

  /** The topmost field on screen that takes text. */
  static EditText field(Activity activity) throws InterruptedException {
    return view(activity, EditText.class);
  }

  /** Waits for the topmost view on screen of the type. */
  static <V extends View> V view(Activity activity, Class<V> type) throws InterruptedException {
    List<V> found = new ArrayList<>();
    AppStart.await(() -> {
      found.clear();
      for (View root : roots(activity)) {
        collect(root, type, v -> true, found);
        if (!found.isEmpty()) {
          return true;
        }
      }
      return false;
    });
    return found.get(0);
  }

  /** Waits for the topmost shown view with the id (of a pager, on its current page). */
  static <V extends View> V byId(Activity activity, int id, Class<V> type) throws InterruptedException {
    List<V> found = new ArrayList<>();
    AppStart.await(() -> {
      found.clear();
      for (View root : roots(activity)) {
        collect(root, type, v -> v.getId() == id, found);
        if (!found.isEmpty()) {
          return true;
        }
      }
      return false;
    });
    return found.get(0);
  }

  /** Taps the star of the advert card that shows the title. */
  static void star(Activity activity, String title) throws InterruptedException {
    View view = text(activity, title);
    while (!(view instanceof MarketplaceStoreItem)) {
      view = (View) view.getParent();
    }
    // The card's views: the photo, then the star's frame.
    ((ViewGroup) view).getChildAt(1).performClick();
  }

  /** Scrolls the list with the id (down, or up for a negative step), as the user does, until the text shows. */
  static void scrollTo(Activity activity, int listId, int step, String text) throws InterruptedException {
    // The app's list view holds the AndroidX list that scrolls.
    RecyclerView list = (RecyclerView) byId(activity, listId, ViewGroup.class).getChildAt(0);
    AppStart.await(() -> {
      list.scrollBy(0, step);
      return shows(activity, text);
    });
  }

  /** The titles of the advert cards on screen, in reading order (rows, then columns). */
  static List<String> cards(Activity activity) {
    List<MarketplaceStoreItem> found = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), MarketplaceStoreItem.class,
        v -> v.getGlobalVisibleRect(new Rect()), found);
    found.sort(java.util.Comparator.<MarketplaceStoreItem>comparingInt(v -> screen(v)[1]).thenComparingInt(v -> screen(v)[0]));
    List<String> titles = new ArrayList<>();
    for (MarketplaceStoreItem card : found) {
      List<TextView> texts = new ArrayList<>();
      collect(card, TextView.class, v -> true, texts);
      // Its texts, topmost first: the old price, the price, the title.
      titles.add(texts.get(texts.size() - 1).getText().toString());
    }
    return titles;
  }

  private static int[] screen(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return at;
  }

  /** The Back key, then the screen below settles. */
  static void back(Activity activity) {
    activity.onBackPressed();
    AppStart.idle(java.time.Duration.ofMillis(500));
  }

  /** Waits until no shown dialog is left (the app's activity indicator included). */
  static void settle(Activity activity) throws InterruptedException {
    AppStart.await(() -> roots(activity).size() == 1);
  }

  private static List<View> roots(Activity activity) {
    List<View> roots = new ArrayList<>();
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      if (dialogs.get(i).isShowing()) {
        roots.add(dialogs.get(i).getWindow().getDecorView());
      }
    }
    roots.add(activity.getWindow().getDecorView());
    return roots;
  }

  /**
   * Adds the matching shown views, topmost (last drawn) first: of a pager, on its current page
   * only; in a scrolling view, also those the user scrolls to.
   */
  private static <V extends View> void collect(View view, Class<V> type,
      java.util.function.Predicate<V> match, List<V> found) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof ViewGroup) {
      for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
        View child = ((ViewGroup) view).getChildAt(i);
        if (view instanceof ViewPager && child.getLeft() != view.getScrollX()) {
          continue;
        }
        collect(child, type, match, found);
      }
    }
    if (type.isInstance(view) && match.test(type.cast(view))) {
      found.add(type.cast(view));
    }
  }
}
