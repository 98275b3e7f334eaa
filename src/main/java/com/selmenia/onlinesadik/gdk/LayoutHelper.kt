/*
 * Converts dp values into FrameLayout and LinearLayout params, so views built in code get pixel
 * sizes from Screen.dp. Each overload sends width and height through size, either directly or by
 * calling a fuller overload. The margin overloads pass their margins straight to Screen.dp.
 * Gravity or weight is set only where an overload takes it.
 */
package com.selmenia.onlinesadik.gdk

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Builds layout params from sizes and margins in dp. MATCH_PARENT and WRAP_CONTENT (any negative
 * size) pass through unchanged.
 */
object LayoutHelper {
    const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Any negative value is only truncated to Int, and every other value, 0 included, is scaled.
     * For example, size(-1f) stays -1, which is MATCH_PARENT, while size(48f) becomes
     * Screen.dp(48f).
     */
    private fun size(size: Float): Int = if (size < 0) size.toInt() else Screen.dp(size)

    fun createFrame(width: Int, height: Float, gravity: Int, leftMargin: Float, topMargin: Float, rightMargin: Float, bottomMargin: Float): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(size(width.toFloat()), size(height), gravity)
        // Margins skip size, so a negative margin is scaled as dp rather than kept as a constant.
        layoutParams.setMargins(Screen.dp(leftMargin), Screen.dp(topMargin), Screen.dp(rightMargin), Screen.dp(bottomMargin))
        return layoutParams
    }

    /**
     * Widens height to Float and calls the Float overload, so both forms scale height the same
     * way.
     */
    fun createFrame(width: Int, height: Int, gravity: Int, leftMargin: Float, topMargin: Float, rightMargin: Float, bottomMargin: Float): FrameLayout.LayoutParams =
        createFrame(width, height.toFloat(), gravity, leftMargin, topMargin, rightMargin, bottomMargin)

    fun createFrame(width: Int, height: Int, gravity: Int): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(size(width.toFloat()), size(height.toFloat()), gravity)

    fun createFrame(width: Int, height: Float): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(size(width.toFloat()), size(height))

    fun createFrame(width: Int, height: Int): FrameLayout.LayoutParams = createFrame(width, height.toFloat())

    fun createLinear(width: Int, height: Int, weight: Float, gravity: Int): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(size(width.toFloat()), size(height.toFloat()), weight)
        // LinearLayout.LayoutParams has no constructor that takes gravity, so gravity is set after
        // construction.
        layoutParams.gravity = gravity
        return layoutParams
    }

    fun createLinear(width: Int, height: Int, leftMargin: Float, topMargin: Float, rightMargin: Float, bottomMargin: Float): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(size(width.toFloat()), size(height.toFloat()))
        layoutParams.setMargins(Screen.dp(leftMargin), Screen.dp(topMargin), Screen.dp(rightMargin), Screen.dp(bottomMargin))
        return layoutParams
    }

    fun createLinear(width: Int, height: Int, weight: Float): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(size(width.toFloat()), size(height.toFloat()), weight)

    fun createLinear(width: Int, height: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(size(width.toFloat()), size(height.toFloat()))
}
