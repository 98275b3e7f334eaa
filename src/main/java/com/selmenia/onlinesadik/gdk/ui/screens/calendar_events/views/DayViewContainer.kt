/*
 * Holds the views of one calendar day cell: a clickable day label that runs whatever action is
 * currently assigned, and a row that shows one coloured dot per entry passed to setEventDots.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.kizitonwose.calendarview.ui.ViewContainer
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen

class DayViewContainer(view: View) : ViewContainer(view) {

    val textView: TextView = view.findViewById(R.id.calendarDayText)!!
    val eventDotsHolder: LinearLayout = view.findViewById(R.id.eventDotsHolder)!!

    /**
     * Nullable and mutable so the caller can reassign it on each bind; until it is set, a tap on
     * the label does nothing.
     */
    var action: (() -> Unit)? = null

    init {
        textView.setOnClickListener {
            action?.invoke()
        }
    }

    private class EventDotView(context: Context, color: Int) : FrameLayout(context) {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)


        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            canvas?.drawCircle(Screen.dpf(4f), Screen.dpf(4f), Screen.dpf(2.5f), paint)
        }

        init {
            // A FrameLayout skips onDraw by default, so this flag is needed or the dot is never
            // painted.
            setWillNotDraw(false)

            paint.color = color
            layoutParams = LayoutHelper.createLinear(8, 8)

            invalidate()
        }

    }

    fun setEventDots(colorList: List<Int>) {
        // Clearing first keeps dots from stacking when the same container is filled again; an
        // empty list leaves the row empty.
        eventDotsHolder.removeAllViews()

        colorList.forEach { color ->
            val dotView = EventDotView(view.context, color)
            eventDotsHolder.addView(dotView)
        }
    }
}
