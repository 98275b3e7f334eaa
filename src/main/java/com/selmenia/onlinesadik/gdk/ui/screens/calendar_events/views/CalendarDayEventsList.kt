/*
 * Lays out one day as a tall fixed-height canvas. It draws 24 hour labels and places a card for
 * each event, offset from the top by its start time's share of the day. `update` rebuilds all
 * children: it sorts the events, adds a card per event, adds a current-time line and then scrolls
 * the enclosing `ScrollView` to the present time. Events that share an exact start time are
 * staggered through `eventsCount`, which `update` resets on each call.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen
import com.selmenia.onlinesadik.gdk.api.models.EventModel
import com.selmenia.onlinesadik.gdk.api.models.RecipientList
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.cards.CurrentTimeLineView
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.cards.TitleCardView
import java.util.Date
import kz.quanono.uikit.tool.UIKit

class CalendarDayEventsList(val mContext: Context) : FrameLayout(mContext) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * `times.size` (24) also sets `hourHeight`, so the labels and the grid spacing stay in step.
     */
    private var times = arrayOf("00:00",
        "01:00",
        "02:00",
        "03:00",
        "04:00",
        "05:00",
        "06:00",
        "07:00",
        "08:00",
        "09:00",
        "10:00",
        "11:00",
        "12:00",
        "13:00",
        "14:00",
        "15:00",
        "16:00",
        "17:00",
        "18:00",
        "19:00",
        "20:00",
        "21:00",
        "22:00",
        "23:00"
    )
    /**
     * Maps a start time to the index of the latest card placed there: 0 for the first, 1 for the
     * second, and so on. `Date` keys match only on the identical instant.
     */
    private var eventsCount: HashMap<Date, Int> = HashMap()

    /**
     * A value from `Screen.dp`; margins and the layout height pass it back through
     * `Screen.revertDp`.
     */
    private var totalHeight = Screen.dp(2000)
    private var hourHeight: Int
    private var currentTimeLineView = CurrentTimeLineView(mContext)

    fun update(
        events: ArrayList<EventModel>,
        showDialog: (model: EventModel) -> Unit,
        showUsers: (users: ArrayList<RecipientList>) -> Unit
    ) {
        // Without the reset, counts from an earlier update would shift the new cards.
        // `removeAllViews` also drops `currentTimeLineView`, which is re-added below.
        eventsCount = HashMap()
        removeAllViews()
        // Sorts the caller's list in place.
        events.sortBy {
                model -> model.startTime
        }

        for (model in events) {
            // A null `recipient_list` reaches `showUsers` as an empty list.
            val view = TitleCardView(context, showUsers = {
                showUsers(model.recipient_list ?: arrayListOf())
            })
            view.update(model)
            view.setOnClickListener {
                UIKit.post {
                    showDialog(model)
                }
            }
            // Computed before `getLeftMargin` runs, because it bumps `eventsCount`. For two 09:00
            // events, the first gets count 0 (left 60, top offset) and the second gets count 1
            // (left 70, top offset + 40).
            val topMargin = getTopMargin(model)
            addView(
                view,
                LayoutHelper.createFrame(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT,
                    (60f) + getLeftMargin(model),
                    topMargin,
                    0f, 0f
                )
            )
        }

        addView(
            currentTimeLineView,
            LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT,
                (50f),
                topMarginForCurrentTime(),
                0f, 0f
            )
        )
        // The view must already have a parent here; scrolling happens only when the grandparent is
        // a `ScrollView`.
        val view = parent.parent
        val scrollView = view as? ScrollView
        scrollView?.let {
            Log.e("SCRR", it.toString())
            // Adds a third of the screen height to the current-time offset as the scroll target.
            it.scrollTo(0, (topMarginForCurrentTime().toInt() + (Screen.currentHeight()/3)))
        }
    }

    private fun getTopMargin(eventModel: EventModel): Float {
        val datePercentageIn24Hours = eventModel.datePercentageIn24Hours()
        // For an event at 12:00 the fraction is 0.5, so the card sits halfway down the usable
        // height (`totalHeight` − 60).
        val offset = (Screen.revertDp((totalHeight - 60).toFloat())) * datePercentageIn24Hours
        // The first event at a start time stores 0, and each later one adds 1.
        if (eventsCount[eventModel.startTime] != null) {
            eventsCount[eventModel.startTime] = (eventsCount[eventModel.startTime]?:0) + 1
        } else
            eventsCount[eventModel.startTime] = 0
        Log.e("PERCENT", datePercentageIn24Hours.toString())
        Log.e("OFFSET", offset.toString())
        return offset + ((eventsCount[eventModel.startTime]?:0) * 40)
    }

    private fun getLeftMargin(eventModel: EventModel): Float {
        return (((eventsCount[eventModel.startTime]?:0) * 10) + 0).toFloat()
    }

    private fun topMarginForCurrentTime(): Float {
        val datePercentageIn24Hours = Date().datePercentageIn24Hours()
        val offset = (Screen.revertDp((totalHeight - 60).toFloat())) * datePercentageIn24Hours
        return offset
    }

    init {
        // `FrameLayout` skips `onDraw` by default; without this call the hour labels would not
        // appear.
        setWillNotDraw(false)
        // Integer division, in the same units as `totalHeight`.
        hourHeight = (totalHeight - 60) / times.size
        textPaint.color = context.resources.getColor(R.color.dark_dark_grey)
        textPaint.textSize = Screen.dpf(12f)
        invalidate()
    }

    /**
     * Ignores the supplied params and always uses full width with the fixed day height.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(
            LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Screen.revertDp(totalHeight.toFloat())
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var lastOffset = 0
        // Label `i` is drawn at baseline `i * hourHeight + 30` px, 12dp from the left.
        for (time in times) {
            canvas?.save()
            canvas?.drawText(
                time,
                Screen.dpf(12f),
                (lastOffset++) * hourHeight.toFloat() + 30f,
                textPaint)
            canvas?.restore()
        }
    }
}

// Share of the day (0..1) elapsed at this date's time of day
fun Date.datePercentageIn24Hours(): Float {
    val hoursCount = 24
    val minutesCount = 60
    val secondsCount = 60

    val secondsIn24Hours = (hoursCount * minutesCount * secondsCount).toFloat()
    var percentage = 0f
    var secondsCurrent = 0f

    try {
        // Uses the deprecated local-time getters. For 06:30:00 this gives 23400 / 86400 ≈ 0.271.
        secondsCurrent = this.hours * minutesCount * secondsCount + 0f
        secondsCurrent += this.minutes * secondsCount
        secondsCurrent += this.seconds
        percentage = secondsCurrent / secondsIn24Hours
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return percentage
}
