package com.selmenia.onlinesadik.gdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

/** Marketplace steps for the tests: open it from Home's tile, find and tap what the screen shows. */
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

  /** Waits until a shown text view holds exactly the text, and returns it. */
  static TextView text(Activity activity, String text) throws InterruptedException {
    TextView[] found = new TextView[1];
    AppStart.await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
    return found[0];
  }

  /** Taps the shown text: its nearest clickable view (itself, a button or a list row). */
  static void tap(Activity activity, String text) throws InterruptedException {
    View view = text(activity, text);
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  static boolean shows(Activity activity, String text) {
    return find(activity.getWindow().getDecorView(), text) != null;
  }

  private static TextView find(View view, String text) {
    if (!view.isShown()) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
