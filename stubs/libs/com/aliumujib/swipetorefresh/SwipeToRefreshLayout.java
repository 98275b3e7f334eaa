/*
 * Stand-in for the SwipeToRefresh library (com.aliumujib.swipetorefresh), which no registry here
 * serves: a pull-to-refresh layout whose listener is told the direction of the pull. The work is
 * handed on to AndroidX's SwipeRefreshLayout (androidx.swiperefreshlayout), which refreshes on a
 * pull from the top; setRefreshing and setEnabled are its own.
 */
package com.aliumujib.swipetorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeToRefreshLayout extends SwipeRefreshLayout {

    /** Where the pull that started a refresh came from. */
    public enum RefreshDirection {
        TOP
    }

    /** Told when the user's pull starts a refresh. */
    public interface OnRefreshListener {
        void onRefresh(RefreshDirection direction);
    }

    public SwipeToRefreshLayout(Context context) {
        super(context);
    }

    public SwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        if (listener == null) {
            setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) null);
        } else {
            setOnRefreshListener(() -> listener.onRefresh(RefreshDirection.TOP));
        }
    }
}
