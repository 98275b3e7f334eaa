/*
 * Stand-in for TedKeyboardObserver's RxJava 2 observer (gun0912.ted:tedkeyboardobserver), which
 * no registry here serves: tells whether the soft keyboard is shown, judged from the window's
 * visible frame after each layout of the activity's window. A frame that has lost more than a
 * sixth of the window's height at the bottom means the keyboard is shown.
 */
package gun0912.tedkeyboardobserver;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.Observable;

public class TedRxKeyboardObserver {

    private final Activity activity;

    public TedRxKeyboardObserver(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits true when the keyboard comes up and false when it goes away, starting with the state
     * after the first layout; the window is no longer watched once the subscription is disposed.
     */
    public Observable<Boolean> listen() {
        return Observable.create(emitter -> {
            View rootView = activity.getWindow().getDecorView();
            Rect visibleFrame = new Rect();
            Boolean[] lastShown = {null};
            ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                rootView.getWindowVisibleDisplayFrame(visibleFrame);
                int windowHeight = rootView.getRootView().getHeight();
                if (windowHeight <= 0) {
                    return;
                }
                boolean shown = windowHeight - visibleFrame.bottom > windowHeight / 6;
                if (lastShown[0] == null || lastShown[0] != shown) {
                    lastShown[0] = shown;
                    emitter.onNext(shown);
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            emitter.setCancellable(() ->
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener));
        });
    }
}
