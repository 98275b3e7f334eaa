package com.selmenia.onlinesadik.ui.home.scrubber;

import android.widget.FrameLayout;

import com.selmenia.onlinesadik.ui.home.scrubber.animator.PreviewAnimator;

/**
 * An implementation of PreviewBar can provide a numeric value through a graphic user interface. <p> It is
 * up to the implementation to determine how these two elements interact, and how the user can modify the
 * underlying value as well as how a progress bar or preview shows this value.
 */
public interface PreviewBar {
    /**
     * Shows the preview.
     *
     * @see #setPreviewEnabled(boolean)
     * @see #hidePreview()
     * @see #isShowingPreview()
     */
    void showPreview();

    /**
     * Hides any preview that may currently be visible.
     *
     * @see #setPreviewEnabled(boolean)
     * @see #showPreview()
     * @see #isShowingPreview()
     */
    void hidePreview();

    /**
     * Gets the current preview status.
     *
     * @return True if the preview is currently shown, false otherwise.
     * @see #setPreviewEnabled(boolean)
     * @see #showPreview()
     * @see #hidePreview()
     */
    boolean isShowingPreview();

    /**
     * Sets whether the preview should auto hide itself whenever the scrub interaction ends.
     */
    void setAutoHidePreview(boolean autoHide);

    /**
     * Gets the current scrubber color.
     *
     * @return The scrubber vertical bar color.
     */
    int getScrubberColor();

    /**
     * Sets the preview view. This is where the preview will be rendered.
     *
     * @param previewView The preview view.
     */
    void attachPreviewView(FrameLayout previewView);

    /**
     * Sets whether the preview is enabled or not.
     *
     * @see #showPreview()
     * @see #hidePreview()
     * @see #isShowingPreview()
     */
    void setPreviewEnabled(boolean enabled);

    /**
     * Returns whether the preview is enabled or not.
     *
     * @see #showPreview()
     * @see #hidePreview()
     * @see #isShowingPreview()
     * @see #setPreviewEnabled(boolean)
     */
    boolean isPreviewEnabled();

    /**
     * Sets the animator for the preview.
     */
    void setPreviewAnimator(PreviewAnimator animator);

    /**
     * Sets whether animations are enabled for the preview or not.
     */
    void setPreviewAnimationEnabled(boolean enabled);

    /**
     * Sets the thumb drawable color.
     */
    void setPreviewThumbTint(int tint);

    /**
     * Sets the color of the thumb drawable from a color resource.
     */
    void setPreviewThumbTintResource(int resourceId);

    /**
     * Adds a {@link OnPreviewVisibilityListener} to the list of listeners for this PreviewBar.
     */
    void addOnPreviewVisibilityListener(OnPreviewVisibilityListener listener);

    /**
     * Removes a {@link OnPreviewVisibilityListener} from the list of listeners for this PreviewBar.
     */
    void removeOnPreviewVisibilityListener(OnPreviewVisibilityListener listener);

    /**
     * Current scrubber position; with getMax it gives the filled fraction, e.g. 30 of 120 is one
     * quarter.
     */
    int getProgress();

    /**
     * Upper end of the progress range.
     */
    int getMax();

    int getThumbOffset();

    /**
     * Sets the preview loader.
     *
     * @param previewLoader The preview loader.
     */
    void setPreviewLoader(PreviewLoader previewLoader);

    /**
     * The listener interface for receiving scrubbing events. The class that is interested in
     * processing a scrubber event implements this interface, and the object created with that class
     * is registered with {@link #addOnScrubListener(OnScrubListener)}. The corresponding listener
     * method is then called when such an event occurs.
     */
    interface OnScrubListener {

        /**
         * Invoked when the user starts to drag the scrubber.
         */
        void onScrubStart(PreviewBar previewBar);

        /**
         * Invoked when the scrubber position changes. If the value has been changed by a user
         * interaction, then <code>fromUser</code> will be true. This notification will be called on
         * many successive values, until onScrubStop.
         *
         * @see #onScrubStop(PreviewBar)
         */
        void onScrubMove(PreviewBar previewBar, int progress, boolean fromUser);

        /**
         * Invoked when the user is done dragging the scrubber.
         */
        void onScrubStop(PreviewBar previewBar);

    }

    /**
     * The listener interface for receiving preview visibility events. The class that is interested
     * in processing a preview event implements this interface, and the object created with that
     * class is registered with {@code #addOnPreviewVisibilityListener}; The listener method will be
     * then called when such events occur.
     */
    interface OnPreviewVisibilityListener {

        /**
         * Invoked when a preview is shown or hidden.
         */
        void onVisibilityChanged(PreviewBar previewBar, boolean visible);
    }

    /**
     * Registered listeners get onScrubStart, then onScrubMove for each position change, then
     * onScrubStop.
     */
    void addOnScrubListener(OnScrubListener listener);

    /**
     * After removal the listener gets no further scrub events.
     */
    void removeOnScrubListener(OnScrubListener listener);
}
