/*
 * Stand-in for the DoubleClick library (com.pedromassango:doubleclick), which no registry here
 * serves: a View.OnClickListener that tells a single click from a double one in time. A second
 * click within the double-tap timeout is a double click; a click left alone that long is a single
 * click, told once the timeout has passed.
 */
package com.pedromassango.doubleclick;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;

public class DoubleClick implements View.OnClickListener {

    private final DoubleClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The single click waiting for its timeout, or null. */
    private Runnable pendingSingleClick;

    public DoubleClick(DoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (pendingSingleClick != null) {
            handler.removeCallbacks(pendingSingleClick);
            pendingSingleClick = null;
            listener.onDoubleClick(view);
            return;
        }
        pendingSingleClick = () -> {
            pendingSingleClick = null;
            listener.onSingleClick(view);
        };
        handler.postDelayed(pendingSingleClick, ViewConfiguration.getDoubleTapTimeout());
    }
}
