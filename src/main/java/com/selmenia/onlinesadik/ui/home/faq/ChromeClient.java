/*
 * Lets a WebView's fullscreen content, such as embedded video, take over the activity's window.
 * onShowCustomView lays the supplied view over the whole decor view, hides the main tabs and
 * forces landscape; onHideCustomView undoes those steps. The saved orientation, view and callback
 * are shared between the two calls, so a hide is expected to follow a show.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.selmenia.onlinesadik.ui.main.MainActivity;

import java.lang.ref.WeakReference;

public class ChromeClient extends WebChromeClient {
    private CustomViewCallback customViewCallback;
    private View customView;
    /**
     * Held weakly so the client does not keep the activity alive; each callback returns early once
     * it has been cleared.
     */
    private final WeakReference<MainActivity> activityRef;
    private int originalOrientation;

    ChromeClient(MainActivity activity) {
        super();
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onHideCustomView() {
        MainActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // reset orientation
        activity.setRequestedOrientation(originalOrientation);
        // show main view content
        activity.showHideMainTabs(true);
        // remove custom view from window
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        // reset views
        customView = null;
        // Tells the WebView its custom view is gone only after the view is detached, then drops
        // the callback so the next show starts fresh.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
        // A second show while one is already on screen closes the current one instead of stacking
        // views, and the new view is not shown.
        if (customView != null) {
            onHideCustomView();
            return;
        }
        MainActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        customView = paramView;
        // Saved before switching to landscape so onHideCustomView can put it back.
        originalOrientation = activity.getRequestedOrientation();
        customViewCallback = paramCustomViewCallback;
        // prepare custom video view
        paramView.setBackgroundColor(0xFF000000);
        paramView.setClickable(true);

        // add to main window
        ((ViewGroup) activity.getWindow().getDecorView()).addView(paramView,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // hide main content
        activity.showHideMainTabs(false);
        // switch to landscape
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
