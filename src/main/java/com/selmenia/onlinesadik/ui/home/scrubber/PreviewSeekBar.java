package com.selmenia.onlinesadik.ui.home.scrubber;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Camera;
import com.selmenia.onlinesadik.ui.home.scrubber.animator.PreviewAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The archive timeline under the player. Its progress runs from 0 to max over one day, the
 * recorded files are drawn as intervals on the track, and the time set with setDate or
 * setProgressWithDate is written under the thumb. The zoom is the day's width in percent of the
 * bar: 100 fits the whole day, 200 half of it, and a zoomed bar shows the part of the day around
 * the thumb. While the user drags, the preview frame follows the thumb and the PreviewLoader is
 * asked for the picture under it.
 */
public class PreviewSeekBar extends View implements PreviewBar {

    /**
     * The whole day fits the bar.
     */
    private static final int DEFAULT_ZOOM = 100;
    /**
     * 48 times the bar's width, so half an hour of the day fills it.
     */
    private static final int MAX_ZOOM = 4800;
    /**
     * Each zoom in doubles the zoom and each zoom out halves it.
     */
    private static final int ZOOM_STEP = 2;

    private int max = 100;
    private int progress = 0;
    private int zoom = DEFAULT_ZOOM;
    /**
     * Fraction of the day at the bar's left edge. The visible part of the day is
     * DEFAULT_ZOOM / zoom wide, so at the default zoom this stays 0.
     */
    private float windowStart = 0f;
    /**
     * Start and end of each recorded file as fractions of the day, copied from the list given to
     * setIntervals so that a later sort of that list changes nothing here.
     */
    private float[] intervalStarts = new float[0];
    private float[] intervalEnds = new float[0];
    private String date;

    private boolean scrubbing = false;
    private final List<OnScrubListener> scrubListeners = new ArrayList<>();
    private final List<OnPreviewVisibilityListener> visibilityListeners = new ArrayList<>();
    private PreviewLoader previewLoader;

    /**
     * The frame given to attachPreviewView, or the preview image itself when the layout puts it in
     * no frame of its own; hiddenVisibility is what it had when attached.
     */
    private View previewView;
    private int hiddenVisibility = View.INVISIBLE;
    private PreviewAnimator previewAnimator;
    private boolean previewEnabled = true;
    private boolean showingPreview = false;
    private boolean autoHidePreview = true;
    private boolean previewAnimationEnabled = true;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint intervalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float trackHeight;
    private final float intervalHeight;
    private final float thumbWidth;
    private final int thumbRadius;
    private final float textGap;

    public PreviewSeekBar(Context context) {
        this(context, null);
    }

    public PreviewSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = dp(4);
        intervalHeight = dp(8);
        thumbWidth = dp(3);
        thumbRadius = Math.round(dp(8));
        textGap = dp(4);

        int accent = themeColor(context, android.R.attr.colorAccent, Color.rgb(0x4C, 0xAF, 0x50));
        trackPaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        intervalPaint.setColor(accent);
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, fallback);
        } finally {
            array.recycle();
        }
    }

    /*
     * Values set by the screens
     * */

    public void setMax(int max) {
        this.max = Math.max(1, max);
        progress = Math.min(progress, this.max);
        invalidate();
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    /**
     * Moves the thumb to progress and writes date under it, with the visible part of the day
     * following the thumb. Ignored while the user drags, so playback does not pull the thumb from
     * under the finger.
     */
    public void setProgressWithDate(int progress, String date) {
        if (scrubbing) return;
        this.date = date;
        setProgressInternal(progress, false);
        keepThumbVisible();
        invalidate();
    }

    /**
     * The text under the thumb, e.g. the start time of the file under it.
     */
    public void setDate(String date) {
        this.date = date;
        invalidate();
    }

    /**
     * Null or an empty list leaves a bare track. A file ending before it starts runs past
     * midnight, so it is drawn to the end of the day.
     */
    public void setIntervals(List<Camera.ArchiveFile> files) {
        int count = files == null ? 0 : files.size();
        intervalStarts = new float[count];
        intervalEnds = new float[count];
        for (int i = 0; i < count; i++) {
            Camera.ArchiveFile file = files.get(i);
            float start = file.startPercentage();
            float end = file.endPercentage();
            intervalStarts[i] = start;
            intervalEnds[i] = end < start ? 1f : end;
        }
        invalidate();
    }

    /**
     * Sets the zoom, kept within 100 (the whole day) and MAX_ZOOM, and centres the visible part
     * of the day on the thumb. For example, 400 shows six hours around it.
     */
    public void setZoom(int zoom) {
        this.zoom = Math.max(DEFAULT_ZOOM, Math.min(MAX_ZOOM, zoom));
        float span = visibleSpan();
        windowStart = clampWindowStart(progressFraction() - span / 2f, span);
        invalidate();
    }

    public void setZoomIn() {
        setZoom(zoom * ZOOM_STEP);
    }

    public void setZoomOut() {
        setZoom(zoom / ZOOM_STEP);
    }

    public void setDefaultZoom() {
        setZoom(DEFAULT_ZOOM);
    }

    @Override
    public void setPreviewLoader(PreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    @Override
    public void addOnScrubListener(OnScrubListener listener) {
        if (listener != null && !scrubListeners.contains(listener)) {
            scrubListeners.add(listener);
        }
    }

    @Override
    public void removeOnScrubListener(OnScrubListener listener) {
        scrubListeners.remove(listener);
    }

    /*
     * Geometry
     * */

    private float visibleSpan() {
        return DEFAULT_ZOOM / (float) zoom;
    }

    private float progressFraction() {
        return progress / (float) max;
    }

    private static float clampWindowStart(float start, float span) {
        return Math.max(0f, Math.min(1f - span, start));
    }

    /**
     * Pans the visible part of the day so that the thumb lies in its middle once it has left it.
     */
    private void keepThumbVisible() {
        float span = visibleSpan();
        float fraction = progressFraction();
        if (fraction < windowStart || fraction > windowStart + span) {
            windowStart = clampWindowStart(fraction - span / 2f, span);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    private float trackCenterY() {
        return getPaddingTop() + thumbRadius;
    }

    private float xOf(float fraction) {
        return trackLeft() + (fraction - windowStart) / visibleSpan() * trackWidth();
    }

    private int progressAt(float x) {
        float position = Math.max(0f, Math.min(1f, (x - trackLeft()) / trackWidth()));
        float fraction = windowStart + position * visibleSpan();
        return Math.round(fraction * max);
    }

    private void setProgressInternal(int progress, boolean fromUser) {
        int value = Math.max(0, Math.min(max, progress));
        if (value == this.progress) return;
        this.progress = value;
        for (OnScrubListener listener : new ArrayList<>(scrubListeners)) {
            listener.onScrubMove(this, value, fromUser);
        }
        invalidate();
    }

    /*
     * Drawing and touch
     * */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        int desiredHeight = getPaddingTop() + 2 * thumbRadius + (int) textGap + textHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = left + trackWidth();
        float centerY = trackCenterY();
        canvas.drawRect(left, centerY - trackHeight / 2f, right, centerY + trackHeight / 2f, trackPaint);

        // Only the part of each file inside the visible part of the day is drawn.
        float windowEnd = windowStart + visibleSpan();
        for (int i = 0; i < intervalStarts.length; i++) {
            float start = Math.max(intervalStarts[i], windowStart);
            float end = Math.min(intervalEnds[i], windowEnd);
            if (end <= start) continue;
            canvas.drawRect(xOf(start), centerY - intervalHeight / 2f, xOf(end), centerY + intervalHeight / 2f, intervalPaint);
        }

        float fraction = progressFraction();
        if (fraction < windowStart || fraction > windowEnd) return;
        float thumbX = xOf(fraction);
        canvas.drawRect(thumbX - thumbWidth / 2f, centerY - thumbRadius, thumbX + thumbWidth / 2f, centerY + thumbRadius, thumbPaint);

        if (date != null && !date.isEmpty()) {
            float textWidth = textPaint.measureText(date);
            float textX = Math.max(getPaddingLeft(), Math.min(getWidth() - getPaddingRight() - textWidth, thumbX - textWidth / 2f));
            float baseline = centerY + thumbRadius + textGap - textPaint.ascent();
            canvas.drawText(date, textX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The refresh layout and lists around the bar must not take the drag away.
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                scrubbing = true;
                for (OnScrubListener listener : new ArrayList<>(scrubListeners)) {
                    listener.onScrubStart(this);
                }
                setProgressInternal(progressAt(event.getX()), true);
                showPreview();
                movePreview();
                loadPreview();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrubbing) return false;
                int before = progress;
                setProgressInternal(progressAt(event.getX()), true);
                movePreview();
                if (before != progress) loadPreview();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!scrubbing) return false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setProgressInternal(progressAt(event.getX()), true);
                }
                scrubbing = false;
                ViewParent touchParent = getParent();
                if (touchParent != null) touchParent.requestDisallowInterceptTouchEvent(false);
                if (autoHidePreview) hidePreview();
                for (OnScrubListener listener : new ArrayList<>(scrubListeners)) {
                    listener.onScrubStop(this);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void loadPreview() {
        if (previewLoader != null) {
            previewLoader.loadPreview(progress, max);
        }
    }

    /*
     * Preview
     * */

    /**
     * The layouts name no preview frame, so the nearest previewImageView, the image the screens
     * load the preview into, is the preview: its parent when that FrameLayout holds nothing else,
     * otherwise the image itself.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (previewView != null) return;
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            View image = ((ViewGroup) parent).findViewById(R.id.previewImageView);
            if (image != null) {
                if (image.getParent() instanceof FrameLayout && ((FrameLayout) image.getParent()).getChildCount() == 1) {
                    attachPreviewView((FrameLayout) image.getParent());
                } else {
                    setPreviewView(image);
                }
                return;
            }
            parent = parent.getParent();
        }
    }

    @Override
    public void attachPreviewView(FrameLayout previewView) {
        setPreviewView(previewView);
    }

    /**
     * The preview is hidden until the user drags: gone if the layout has it gone, else invisible.
     */
    private void setPreviewView(View previewView) {
        this.previewView = previewView;
        if (previewView != null && !showingPreview) {
            hiddenVisibility = previewView.getVisibility() == View.GONE ? View.GONE : View.INVISIBLE;
            previewView.setVisibility(hiddenVisibility);
        }
    }

    /**
     * The animator works on frames only; a bare preview image is shown and hidden directly.
     */
    private FrameLayout animatedFrame() {
        if (!previewAnimationEnabled || previewAnimator == null) return null;
        return previewView instanceof FrameLayout ? (FrameLayout) previewView : null;
    }

    @Override
    public void showPreview() {
        if (showingPreview || !previewEnabled || previewView == null) return;
        showingPreview = true;
        movePreview();
        FrameLayout frame = animatedFrame();
        if (frame != null) {
            previewAnimator.show(frame, this);
        } else {
            previewView.setVisibility(View.VISIBLE);
        }
        for (OnPreviewVisibilityListener listener : new ArrayList<>(visibilityListeners)) {
            listener.onVisibilityChanged(this, true);
        }
    }

    @Override
    public void hidePreview() {
        if (!showingPreview || previewView == null) return;
        showingPreview = false;
        FrameLayout frame = animatedFrame();
        if (frame != null) {
            previewAnimator.hide(frame, this);
        } else {
            previewView.setVisibility(hiddenVisibility);
        }
        for (OnPreviewVisibilityListener listener : new ArrayList<>(visibilityListeners)) {
            listener.onVisibilityChanged(this, false);
        }
    }

    /**
     * Centres the preview frame over the thumb, kept inside the frame's parent.
     */
    private void movePreview() {
        if (previewView == null || !showingPreview) return;
        if (!(previewView.getParent() instanceof View)) return;
        View frameParent = (View) previewView.getParent();
        int[] barLocation = new int[2];
        int[] parentLocation = new int[2];
        getLocationInWindow(barLocation);
        frameParent.getLocationInWindow(parentLocation);
        float thumbX = barLocation[0] + xOf(progressFraction()) - parentLocation[0];
        float x = thumbX - previewView.getWidth() / 2f;
        x = Math.max(0f, Math.min(frameParent.getWidth() - previewView.getWidth(), x));
        previewView.setX(x);
        FrameLayout frame = animatedFrame();
        if (frame != null) {
            previewAnimator.move(frame, this);
        }
    }

    @Override
    public boolean isShowingPreview() {
        return showingPreview;
    }

    @Override
    public void setAutoHidePreview(boolean autoHide) {
        this.autoHidePreview = autoHide;
    }

    @Override
    public int getScrubberColor() {
        return thumbPaint.getColor();
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
        this.previewEnabled = enabled;
        if (!enabled) hidePreview();
    }

    @Override
    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    @Override
    public void setPreviewAnimator(PreviewAnimator animator) {
        this.previewAnimator = animator;
    }

    /**
     * Turning animations off stops one that is running.
     */
    @Override
    public void setPreviewAnimationEnabled(boolean enabled) {
        FrameLayout frame = animatedFrame();
        if (!enabled && frame != null) {
            previewAnimator.cancel(frame, this);
        }
        this.previewAnimationEnabled = enabled;
    }

    @Override
    public void setPreviewThumbTint(int tint) {
        thumbPaint.setColor(tint);
        invalidate();
    }

    @Override
    public void setPreviewThumbTintResource(int resourceId) {
        setPreviewThumbTint(ContextCompat.getColor(getContext(), resourceId));
    }

    @Override
    public void addOnPreviewVisibilityListener(OnPreviewVisibilityListener listener) {
        if (listener != null && !visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        }
    }

    @Override
    public void removeOnPreviewVisibilityListener(OnPreviewVisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    /**
     * The thumb's reach past each end of the track, so that it fits at 0 and at max.
     */
    @Override
    public int getThumbOffset() {
        return thumbRadius;
    }
}
