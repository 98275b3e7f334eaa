package com.selmenia.onlinesadik.ui.home.scrubber;

/**
 * The listener interface for loading preview. The class that is interested in processing a preview
 * loading event implements this interface
 */
public interface PreviewLoader {
    /**
     * @param currentPosition The position to load the preview frame for.
     * @param duration        The total duration.
     */
    void loadPreview(long currentPosition, long duration);
}
