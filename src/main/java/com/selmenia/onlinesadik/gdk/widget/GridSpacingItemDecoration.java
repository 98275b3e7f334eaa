package com.selmenia.onlinesadik.gdk.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Even spacing (in pixels) between the cells of a grid with spanCount columns. With includeEdge
 * the outer edges get the same spacing, and the first row gets it on top; without, only the gaps
 * between cells do.
 */
public class GridSpacingItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull androidx.recyclerview.widget.RecyclerView parent,
            @NonNull androidx.recyclerview.widget.RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // Each column takes a share of the edge spacing, e.g. 2 columns, 16px: 16/8 and 8/16.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
