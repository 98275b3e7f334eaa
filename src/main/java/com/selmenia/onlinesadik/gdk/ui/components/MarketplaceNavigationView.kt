/*
 * Builds a bottom tab bar of four icon buttons (home, bag, favorite, search) in a horizontal row,
 * and reports taps to a delegate. A tap writes the button's index to selectedIndex. That setter
 * walks the row and marks only the matching button as selected, and only then does the delegate
 * hear of the change. Each button draws itself by clipping to a shape rounded at the top corners.
 * When selected it fills white and tints its icon with the accent colour; otherwise it leaves the
 * bar showing through and tints the icon white.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen

class MarketplaceNavigationView : FrameLayout {

    /**
     * Tab indices double as the buttons' positions in the row, because the constructor loop
     * creates the buttons in this same order.
     */
    companion object {
        const val HOME_TAB = 0
        const val BAG_TAB = 1
        const val FAVORITE_TAB = 2
        const val SEARCH_TAB = 3
    }

    var delegate: MarketplaceNavigationViewDelegate
    private val container = LinearLayout(context)
    /**
     * The initial value bypasses the setter, so updateState does not run for it. Every later
     * assignment restyles all buttons.
     */
    var selectedIndex: Int = HOME_TAB
        set(value) {
            field = value
            updateState()
        }

    constructor(context: Context, delegate: MarketplaceNavigationViewDelegate) : super(context) {
        setBackgroundColor(context.resources.getColor(R.color.colorPrimaryDark))
        setPadding(Screen.dp(8), 0, Screen.dp(8), 0)
        this.delegate = delegate
        container.orientation = LinearLayout.HORIZONTAL
        addView(container, LayoutHelper.createFrame(-1, 48))

        var i = 0
        while (i < 4) {
            // Index 0 falls through to the home icon.
            val viewType: Int = when (i) {
                BAG_TAB -> R.drawable.ic_marketplace_bag
                FAVORITE_TAB -> R.drawable.ic_marketplace_favorite
                SEARCH_TAB -> R.drawable.ic_marketplace_search
                else -> R.drawable.ic_marketplace_home
            }
            val button = MarketplaceNavigationButton(context, viewType)
            // Each listener keeps its own tab index
            val index = i
            button.setOnClickListener {
                // While selectedIndex is -1, taps are ignored, so neither the selection nor the
                // delegate changes.
                if (selectedIndex == -1) {
                    return@setOnClickListener
                }
                selectedIndex = index
                // The row is restyled before the delegate is called. Tapping the tab that is
                // already selected still notifies the delegate.
                this.delegate.onItemSelected(index)
            }
            container.addView(button, LayoutHelper.createLinear(-1, -1, 1.0f))
            i++
        }

        // Runs the setter once all four buttons exist, so the home tab starts highlighted.
        selectedIndex = HOME_TAB
    }

    /**
     * Children that are not navigation buttons are skipped but still count toward i, so a button's
     * position must equal its tab index.
     */
    private fun updateState() {
        Log.e("DR", "updateState: ${container.childCount}")
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i) as? MarketplaceNavigationButton
            if (child == null) {
                continue
            }
            child.isSelected = i == selectedIndex
            child.invalidate()
            Log.e("DR", "${i} of ${container.childCount}")
        }
    }

    private class MarketplaceNavigationButton : FrameLayout {

        private val icon: Int
        private val iconView: ImageView


        constructor(context: Context, icon: Int) : super(context) {
            this.icon = icon
            setWillNotDraw(false)
            this.iconView = ImageView(context)
            addView(iconView, LayoutHelper.createFrame(20, 20, Gravity.CENTER))
            iconView.setImageResource(icon)
        }

        override fun onDraw(canvas: Canvas) {
            Log.e("DR", "ON DRAW ${isSelected}")
            // The path is rebuilt on every draw from the current size, and only the top two
            // corners are rounded, by 8 dp.
            val path = getPath(Screen.dpf(8f), true, true, false, false)
            canvas?.clipPath(path)
            if (isSelected) {
                canvas?.drawColor(Color.WHITE)
                // The tint is set during drawing, so it follows isSelected on each redraw that
                // updateState triggers.
                iconView.setColorFilter(context.resources.getColor(R.color.colorAccent))
            } else {
                canvas?.drawColor(Color.TRANSPARENT)
                iconView.setColorFilter(context.resources.getColor(R.color.white))
            }
            super.onDraw(canvas)
        }

        // Rounded rectangle over the whole view with the chosen corners rounded
        private fun getPath(cornerRadius: Float, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean): Path {
            val path = Path()
            // Path.addRoundRect reads x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left. For example, 16 px with only the top flags set gives
            // [16,16,16,16,0,0,0,0].
            val radius = FloatArray(8)
            if (topLeft) {
                radius[0] = cornerRadius
                radius[1] = radius[0]
            }
            if (topRight) {
                radius[2] = cornerRadius
                radius[3] = radius[2]
            }
            if (bottomRight) {
                radius[4] = cornerRadius
                radius[5] = radius[4]
            }
            if (bottomLeft) {
                radius[6] = cornerRadius
                radius[7] = radius[6]
            }
            path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, Path.Direction.CW)
            return path
        }
    }

}
