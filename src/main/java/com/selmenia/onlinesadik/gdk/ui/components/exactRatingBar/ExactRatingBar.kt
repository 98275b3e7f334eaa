/*
 * Draws a rating as five stars. setStar clamps the value and asks for a redraw, and onMeasure
 * requests room for the stars plus padding. onDraw rebuilds the one shared starPath at each star's
 * position, paints it grey, and then paints it gold inside a clip as wide as the covered part.
 */
package com.selmenia.onlinesadik.gdk.ui.components.exactRatingBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.selmenia.onlinesadik.gdk.Screen

/**
 * Five stars filled up to an exact rating, fractions included: 3.5 fills three stars and half of
 * the fourth. Ratings outside 0..5 are clamped.
 */
class ExactRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val starCount = 5
    private val starSize = Screen.dpf(16f)
    private val starSpacing = Screen.dpf(4f)
    /**
     * Kept already clamped to 0..5 by setStar. It starts at 0, so a new bar shows five empty
     * stars.
     */
    private var star = 0f

    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D8DFE5") }
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC107") }
    private val starPath = Path()

    fun setStar(star: Float) {
        this.star = star.coerceIn(0f, starCount.toFloat())
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Five 16dp stars and four 4dp gaps make 5*16 + 4*4 = 96dp, plus horizontal padding.
        // resolveSize then lets the parent's measure spec cap or fix the size.
        val width = (starCount * starSize + (starCount - 1) * starSpacing).toInt() + paddingLeft + paddingRight
        val height = starSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until starCount) {
            val left = paddingLeft + i * (starSize + starSpacing)
            buildStar(left, paddingTop.toFloat())
            canvas.drawPath(starPath, emptyPaint)
            // The part of this star that the rating covers, from 0 to 1.
            val fill = (star - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                // save and restore keep this star's clip from limiting the stars drawn after it.
                canvas.save()
                // The clip starts at the star's left edge and is starSize*fill wide. For star =
                // 2.25 and i = 2, fill is 0.25, so gold covers the left 4dp of the third star.
                canvas.clipRect(left, paddingTop.toFloat(), left + starSize * fill, paddingTop + starSize)
                canvas.drawPath(starPath, filledPaint)
                canvas.restore()
            }
        }
    }

    /**
     * A five-pointed star in the square of side starSize at (left, top), point up.
     */
    private fun buildStar(left: Float, top: Float) {
        starPath.reset()
        val centerX = left + starSize / 2
        val centerY = top + starSize / 2
        val outer = starSize / 2
        // Inner vertices sit at 0.4 of the outer radius, which sets how deep the notches between
        // the points cut.
        val inner = outer * 0.4f
        for (point in 0 until 10) {
            val radius = if (point % 2 == 0) outer else inner
            // Ten vertices lie 36 degrees apart and alternate outer and inner, starting at -90
            // degrees. Point 0 gives cos 0 and sin -1, so with y pointing down it lands at the top
            // of the square.
            val angle = Math.toRadians(-90.0 + point * 36.0)
            val x = centerX + (radius * Math.cos(angle)).toFloat()
            val y = centerY + (radius * Math.sin(angle)).toFloat()
            if (point == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }
}
