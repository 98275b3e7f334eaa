/*
 * Defines four operations an animator applies to a preview frame and its PreviewBar scrubber:
 * show, hide, move and cancel. Every call receives both views.
 */
package com.selmenia.onlinesadik.ui.home.scrubber.animator;

import android.widget.FrameLayout;

import com.selmenia.onlinesadik.ui.home.scrubber.PreviewBar;

@SuppressWarnings("WeakerAccess")
public interface PreviewAnimator {

    void show(FrameLayout previewFrame, PreviewBar scrubber);

    void hide(FrameLayout previewFrame, PreviewBar scrubber);

    void move(FrameLayout previewFrame, PreviewBar scrubber);

    void cancel(FrameLayout previewFrame, PreviewBar scrubber);
}
