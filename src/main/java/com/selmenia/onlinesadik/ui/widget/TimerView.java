/*
 * A monospace text view that counts down from a given number of milliseconds, shows the time left
 * as minutes and zero-padded seconds, and calls a finish listener on the main thread when time
 * runs out. start stops any running Timer and creates a new one. That Timer polls on its own
 * background thread every 500 ms and posts each text update through a main-looper Handler. It
 * holds the view only weakly, so a collected view ends the loop early. stop sets a volatile flag
 * that both the loop and any text updates already queued check.
 */
package com.selmenia.onlinesadik.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

import rx.functions.Action0;

public class TimerView extends AppCompatTextView {

    private Timer timer;
    private Action0 onFinish;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.MONOSPACE);
        setHint("-:--");
    }

    /**
     * The listener is read when start is called, so setting it later does not affect a countdown
     * that is already running.
     */
    public void setOnFinishListener(Action0 onFinish) {
        this.onFinish = onFinish;
    }

    /**
     * value is in milliseconds. The old Timer is stopped first so that two threads never write the
     * text at once. For example, start(90000) first shows about "1:29".
     */
    public void start(int value) {
        if (timer != null) {
            timer.stop();
        }
        (timer = new Timer(this, value)).start(onFinish);
    }

    public void stop() {
        if (timer != null) {
            timer.stop();
        }
    }

    private static class Timer {

        private final WeakReference<TimerView> viewRef;
        private final int value;
        private final Handler uiHandler;

        private long startTime;
        /**
         * Volatile because stop runs on the caller's thread while the worker thread and posted
         * runnables read it.
         */
        private volatile boolean stopped;

        Timer(TimerView view, int value) {
            this.uiHandler = new Handler(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(view);
            this.value = value;
        }

        void start(Action0 onFinish) {
            new Thread(() -> {
                // The start time is captured on the worker thread when it begins, and the deadline
                // is measured from it.
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
                while (!stopped) {
                    if (System.currentTimeMillis() - startTime < value) {
                        // Despite its name, this holds the deadline: start time plus duration.
                        // Subtracting the current time gives the milliseconds left.
                        long elapsedTime = startTime + value;
                        try {
                            if (updateView(elapsedTime - System.currentTimeMillis())) {
                                Thread.sleep(500);
                                continue;
                            }
                        } catch (Exception ex) {
                            // Any exception, such as an interrupted sleep, falls through to the
                            // break. This ends the countdown, and it still fires the finish
                            // listener unless stop was called.
                            ex.printStackTrace();
                        }
                    }
                    break;
                }
                // The finish listener fires only on natural expiry, a collected view or an
                // exception, never after stop.
                if (!stopped) {
                    if (onFinish != null) {
                        uiHandler.post(onFinish::call);
                    }
                }
            }).start();
        }

        void stop() {
            stopped = true;
        }

        private boolean updateView(long value) {
            final TimerView view = viewRef.get();
            if (view != null) {
                // Worked example: 89999 ms left gives minutes = 1 and seconds = (int)(89.999 - 60)
                // = 29, shown as "1:29". The loop check keeps the value positive here.
                int minutes = (int) ((float) value / 60 / 1000);
                int seconds = (int) ((float) value / 1000 - minutes * 60);
                uiHandler.post(() -> {
                    // The flag is checked again on the main thread, because an update posted just
                    // before stop may run after it.
                    if (!stopped) {
                        view.setText(String.format("%1$d:%2$02d", minutes, seconds));
                    }
                });
                return true;
            }
            return false;
        }
    }
}
