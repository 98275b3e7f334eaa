/*
 * Text view that draws a thin diagonal line across itself, from the bottom-left corner to the
 * top-right one, on top of the normal text. The stroke paint is set up once in the constructor and
 * reused on each draw.
 */
package com.selmenia.onlinesadik.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.util.ViewUtil;

public class CrossedTextView extends AppCompatCheckedTextView {

  /**
   * Both objects are allocated once and reused, so onDraw creates nothing per frame.
   */
  private final Rect rect = new Rect();
  private final Paint paint = new Paint();

  public CrossedTextView(Context context) {
    this(context, null);
  }

  public CrossedTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CrossedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setAntiAlias(true);
    paint.setColor(ContextCompat.getColor(context, R.color.black_text_color));
    paint.setStyle(Paint.Style.STROKE);
    // One density-independent pixel, so the line looks the same thickness on any screen density.
    paint.setStrokeWidth(ViewUtil.dpToPx(1));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The text is drawn first so the line appears over it rather than under it.
    super.onDraw(canvas);

    // The drawing rect includes the scroll offset, so the line follows the visible area even when
    // the text is scrolled.
    getDrawingRect(rect);

    canvas.drawLine(rect.left, rect.bottom, rect.right, rect.top, paint);
  }
}
