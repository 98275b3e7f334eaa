/*
 * Stand-in for ShapeOfView's ArcView (com.github.florent37:shapeofview), which no registry here
 * serves: a layout whose background and children are clipped to a shape with one curved side.
 * The curved side is the one that faces the middle of the parent, so a view at the left edge
 * bulges to the right and one at the right edge bulges to the left.
 */
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ArcView extends FrameLayout {

    /** How deep the arc cuts into the view, as a part of its width. */
    private static final float ARC_DEPTH = 0.25f;

    private final Path clipPath = new Path();

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateClipPath();
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipPath.isEmpty()) {
            super.draw(canvas);
            return;
        }
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }

    private void updateClipPath() {
        clipPath.reset();
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float depth = width * ARC_DEPTH;
        if (curvesToTheRight()) {
            clipPath.moveTo(0, 0);
            clipPath.lineTo(width - depth, 0);
            clipPath.quadTo(width + depth, height / 2, width - depth, height);
            clipPath.lineTo(0, height);
        } else {
            clipPath.moveTo(width, 0);
            clipPath.lineTo(depth, 0);
            clipPath.quadTo(-depth, height / 2, depth, height);
            clipPath.lineTo(width, height);
        }
        clipPath.close();
    }

    /** True when the view's middle lies left of its parent's middle. */
    private boolean curvesToTheRight() {
        if (!(getParent() instanceof View)) {
            return true;
        }
        View parent = (View) getParent();
        return getLeft() + getWidth() / 2 <= parent.getWidth() / 2;
    }
}
