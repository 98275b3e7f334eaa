/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which no registry here serves: a row
 * whose surface slides sideways to reveal the actions lying under it. The first child is the
 * actions view, placed against the right edge; the last child is the surface. Dragging the
 * surface to the left by the actions' width opens the row, and a release snaps it open or closed.
 * The drag is run by AndroidX's ViewDragHelper.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    /** How far the surface is moved to the left, 0 when closed. */
    private int surfaceOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getActionsView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int getRevealWidth() {
        View actions = getActionsView();
        return actions == null ? 0 : actions.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View actions = getActionsView();
        if (actions != null) {
            int width = actions.getMeasuredWidth();
            int end = getWidth() - getPaddingRight();
            actions.layout(end - width, actions.getTop(), end, actions.getBottom());
        }
        surfaceOffset = Math.min(surfaceOffset, getRevealWidth());
        View surface = getSurfaceView();
        if (surface != null && surfaceOffset != 0) {
            surface.offsetLeftAndRight(-surfaceOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || getActionsView() == null) {
            return false;
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(event);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getActionsView() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
                && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getRevealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int start = getPaddingLeft();
            return Math.max(start - getRevealWidth(), Math.min(start, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
            surfaceOffset = getPaddingLeft() - left;
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            int reveal = getRevealWidth();
            boolean open = xvel < 0 || (xvel == 0 && surfaceOffset > reveal / 2);
            int target = getPaddingLeft() - (open ? reveal : 0);
            if (dragHelper.settleCapturedViewAt(target, child.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
