/*
 * Adds no behaviour: both constructors pass their arguments unchanged to the superclass.
 */
package com.selmenia.onlinesadik.gdk.widget;

import android.content.Context;

/**
 * AndroidX's LinearLayoutManager, for the lists of this package.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * With reverseLayout true, rows are laid out from the end, e.g. bottom-up in a vertical list.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
