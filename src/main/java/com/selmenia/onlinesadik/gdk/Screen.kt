/*
 * Holds display measurements and converts sizes between density-independent units and pixels, all
 * read through the UIKit context. init() must run first to set density, fill displayMetrics and
 * displaySize from the default display, and cache statusBarHeight. Until then density is 0, so dp
 * returns 0 and the reverse conversions divide by zero. The side and current* methods read live
 * metrics on each call but subtract the cached statusBarHeight, and a missing context makes them
 * return 0.
 */
package com.selmenia.onlinesadik.gdk

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import kz.quanono.uikit.tool.UIKit

object Screen {
    private var point: Point? = null
    private var screenPoint: Point? = null
    private var isTablet: Boolean? = null
    var density: Float = 0f
        private set
    val displaySize = Point()
    val displayMetrics = DisplayMetrics()
    var statusBarHeight: Int = 0

    fun init() {
        density = UIKit.context?.resources?.displayMetrics?.density ?: 0f
        val wm: WindowManager? = UIKit.context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        wm?.defaultDisplay?.getMetrics(displayMetrics)
        wm?.defaultDisplay?.getSize(displaySize)
        // The status bar height is looked up as a system dimension by name; an id of 0 means it
        // was not found, so statusBarHeight stays 0.
        val resourceId: Int = UIKit.context?.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
        if (resourceId > 0) {
            statusBarHeight = UIKit.context?.resources?.getDimensionPixelSize(resourceId) ?: 0
        }
    }

    fun revertDp(size: Float) = (size / density).toInt()

    fun revertDpf(size: Float) = size / density

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 and size 10 give 27.5
     * + 0.5 = 28.
     */
    fun dp(size: Float) = (density * size + 0.5f).toInt()

    fun dp(size: Int) = (density * size + 0.5f).toInt()

    fun dpf(size: Float) = density * size + 0.5f

    /**
     * The smaller density is used, so density 3 with maxDensity 2 turns size 10 into 20.
     */
    fun dp(size: Float, maxDensity: Float) = (Math.min(density, maxDensity) * size + 0.5f).toInt()

    fun dpf(size: Float, maxDensity: Float) = (Math.min(density, maxDensity) * size + 0.5f).toInt()

    fun px(size: Float) = (size / density - 0.5f).toInt()

    fun currentWidth() = UIKit.context?.resources?.displayMetrics?.widthPixels ?: 0

    fun currentHeight() = UIKit.context?.resources?.displayMetrics?.heightPixels ?: 0

    fun currentActualHeight() = (UIKit.context?.resources?.displayMetrics?.heightPixels ?: 0) - statusBarHeight

    fun widestSide(): Int =
        UIKit.context?.resources?.displayMetrics?.run {
            Math.max(widthPixels, heightPixels)
        } ?: 0

    fun widestActualSide(): Int =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            widestSide()
        } else {
            UIKit.context?.resources?.displayMetrics?.run {
                // Only the height loses the status bar: 1080x1920 with a 63 px bar gives max(1080,
                // 1857) = 1857.
                Math.max(widthPixels, heightPixels - statusBarHeight)
            } ?: 0
        }

    fun smallestSide(): Int =
        UIKit.context?.resources?.displayMetrics?.run {
            Math.min(widthPixels, heightPixels)
        } ?: 0

    fun smallestActualSide(): Int =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            smallestSide()
        } else {
            UIKit.context?.resources?.displayMetrics?.run {
                Math.min(widthPixels, heightPixels - statusBarHeight)
            } ?: 0
        }

    /**
     * This is twice the number of rows that fit along the widest side, but never below minimum:
     * 1920 px with rowSize 240 and minimum 10 gives 16.
     */
    fun calculateLoadingItems(rowSize: Int, minimum: Int) =
        Math.round(Math.max(minimum.toFloat(), widestSide().toFloat() / rowSize * 2f))

    fun getOrientation() = UIKit.getResources()?.configuration?.orientation ?: 0
}
