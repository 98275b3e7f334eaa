/*
 * Stand-in for AllAngleExpandableButton (com.fangxu:allangleexpandablebutton), which no registry
 * here serves: a round main button that a tap expands or collapses. The app adds no sub-buttons,
 * so the expanded state shows as the button's plus sign turned into a cross. The button's centre
 * and radius follow the view's size (onSizeChanged); a tap inside the circle toggles it and counts
 * as a click.
 */
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AllAngleExpandableButton extends View {

    private static final int BUTTON_COLOR = Color.parseColor("#3F51B5");

    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float centerX;
    private float centerY;
    private float radius;
    private boolean expanded;
    private boolean pressedInside;

    public AllAngleExpandableButton(Context context) {
        this(context, null);
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonPaint.setColor(BUTTON_COLOR);
        signPaint.setColor(Color.WHITE);
        signPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + contentWidth / 2f;
        centerY = getPaddingTop() + contentHeight / 2f;
        radius = Math.max(0, Math.min(contentWidth, contentHeight) / 2f);
        signPaint.setStrokeWidth(radius / 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, buttonPaint);
        float arm = radius / 2;
        canvas.save();
        canvas.rotate(expanded ? 45 : 0, centerX, centerY);
        canvas.drawLine(centerX - arm, centerY, centerX + arm, centerY, signPaint);
        canvas.drawLine(centerX, centerY - arm, centerX, centerY + arm, signPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || event == null) {
            return false;
        }
        boolean inside = isInsideButton(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedInside = inside;
                setPressed(inside);
                return inside;
            case MotionEvent.ACTION_MOVE:
                setPressed(pressedInside && inside);
                return pressedInside;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (pressedInside && inside) {
                    expanded = !expanded;
                    invalidate();
                    performClick();
                }
                pressedInside = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                pressedInside = false;
                return true;
            default:
                return pressedInside;
        }
    }

    private boolean isInsideButton(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
