package com.selmenia.onlinesadik.gdk.widget;

import android.content.Context;

/**
 * AndroidX's GridLayoutManager, for the lists of this package.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Tells how many spans the row at a position takes.
     */
    public static abstract class SpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    }
}
