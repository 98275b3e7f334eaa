/*
 * Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves (only
 * the renamed 2.x, whose package and API differ): a RecyclerView that pages sideways through the
 * months between setup's first and last month. Each page is a month, or a part of it when
 * updateMonthConfiguration allows fewer week rows than the month has: the month header on top, then
 * week rows of seven day cells, starting on setup's first day of the week. The views of the day
 * cell and the month header are inflated from the layouts named by the cv_dayViewResource and
 * cv_monthHeaderResource attributes of the view's XML, and made and bound by dayBinder and
 * monthHeaderBinder. monthScrollListener is told the first visible page whenever it changes.
 * Written in Kotlin because the callers pass updateMonthConfiguration's argument by name.
 */
package com.kizitonwose.calendarview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

typealias MonthScrollListener = (CalendarMonth) -> Unit

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthScrollListener: MonthScrollListener? = null

    private var dayViewResource = 0
    private var monthHeaderResource = 0

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var maxRowCount = 6

    private var months: List<CalendarMonth> = emptyList()
    private val monthAdapter = MonthAdapter()
    private val mainHandler = Handler(Looper.getMainLooper())

    private var lastReportedMonth: CalendarMonth? = null
    private var reportAfterLayout = false

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "cv_dayViewResource" -> dayViewResource = attrs.getAttributeResourceValue(i, 0)
                    "cv_monthHeaderResource" ->
                        monthHeaderResource = attrs.getAttributeResourceValue(i, 0)
                }
            }
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = monthAdapter
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportFirstVisibleMonth()
                }
            }
        })
    }

    /** Sets the months the calendar pages through, both ends included, and the week's first day. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        rebuildMonths()
    }

    /** Sets how many week rows a page shows at most; a month with more is split over pages. */
    fun updateMonthConfiguration(maxRowCount: Int = this.maxRowCount) {
        require(maxRowCount in 1..6) { "maxRowCount must be 1 to 6, not $maxRowCount" }
        val shown = findFirstVisibleMonth()?.yearMonth
        this.maxRowCount = maxRowCount
        rebuildMonths()
        if (shown != null) {
            scrollToMonth(shown)
        }
    }

    /** Shows the first page of the month at once. */
    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) {
            scrollToPage(index)
        }
    }

    /** Pages to the first page of the month with an animation. */
    fun smoothScrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) {
            smoothScrollToPosition(index)
        }
    }

    /** Shows the page that holds the date as a day of its own month, at once. */
    fun scrollToDate(date: LocalDate) {
        val index = months.indexOfFirst { month ->
            month.weekDays.any { week ->
                week.any { it.date == date && it.owner == DayOwner.THIS_MONTH }
            }
        }
        if (index >= 0) {
            scrollToPage(index)
        }
    }

    /** The page at the start of the screen, or null before the first layout. */
    fun findFirstVisibleMonth(): CalendarMonth? {
        val manager = layoutManager as? LinearLayoutManager ?: return null
        return months.getOrNull(manager.findFirstVisibleItemPosition())
    }

    /** Binds every shown day and header again, for data the binders read that has changed. */
    fun notifyCalendarChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { notifyCalendarChanged() }
            return
        }
        monthAdapter.notifyDataSetChanged()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (reportAfterLayout) {
            reportAfterLayout = false
            // Told after the layout pass, so that the listener may change the calendar.
            post { reportFirstVisibleMonth() }
        }
    }

    private fun scrollToPage(index: Int) {
        scrollToPosition(index)
        reportAfterLayout = true
        requestLayout()
    }

    private fun reportFirstVisibleMonth() {
        val month = findFirstVisibleMonth() ?: return
        if (month != lastReportedMonth) {
            lastReportedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun rebuildMonths() {
        val first = startMonth ?: return
        val last = endMonth ?: return
        val pages = ArrayList<CalendarMonth>()
        var month = first
        while (month <= last) {
            weekRows(month).chunked(maxRowCount).forEach { pages.add(CalendarMonth(month, it)) }
            month = month.plusMonths(1)
        }
        months = pages
        monthAdapter.notifyDataSetChanged()
        reportAfterLayout = true
        requestLayout()
    }

    /** The month's weeks, the first and last filled up with days of the months around it. */
    private fun weekRows(month: YearMonth): List<List<CalendarDay>> {
        val firstDay = month.atDay(1)
        val lastDay = month.atEndOfMonth()
        val leadingDays = (firstDay.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        var weekStart = firstDay.minusDays(leadingDays.toLong())
        val rows = ArrayList<List<CalendarDay>>()
        while (!weekStart.isAfter(lastDay)) {
            rows.add((0L until 7L).map { offset ->
                val date = weekStart.plusDays(offset)
                val dateMonth = YearMonth.from(date)
                val owner = when {
                    dateMonth < month -> DayOwner.PREVIOUS_MONTH
                    dateMonth > month -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            })
            weekStart = weekStart.plusDays(7)
        }
        return rows
    }

    /** A page: the header view, if any, over a column of week rows. */
    private class MonthViewHolder(
        root: LinearLayout,
        val headerView: View?,
        val weeksLayout: LinearLayout
    ) : RecyclerView.ViewHolder(root) {
        var headerContainer: ViewContainer? = null
        var headerContainerBinder: MonthHeaderFooterBinder<*>? = null
        val dayViews = ArrayList<View>()
        val dayContainers = ArrayList<ViewContainer?>()
        var dayContainerBinder: DayBinder<*>? = null
    }

    private inner class MonthAdapter : RecyclerView.Adapter<MonthViewHolder>() {

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val headerView = if (monthHeaderResource != 0) {
                LayoutInflater.from(parent.context).inflate(monthHeaderResource, root, false)
                    .also { root.addView(it) }
            } else {
                null
            }
            val weeksLayout = LinearLayout(parent.context)
            weeksLayout.orientation = LinearLayout.VERTICAL
            root.addView(
                weeksLayout,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            return MonthViewHolder(root, headerView, weeksLayout)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = months[position]

            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (holder.headerView != null && headerBinder != null) {
                if (holder.headerContainerBinder !== headerBinder) {
                    holder.headerContainer = headerBinder.create(holder.headerView)
                    holder.headerContainerBinder = headerBinder
                }
                headerBinder.bind(holder.headerContainer!!, month)
            }

            val weeks = month.weekDays
            addWeekRows(holder, weeks.size)
            for (row in 0 until holder.weeksLayout.childCount) {
                holder.weeksLayout.getChildAt(row).visibility =
                    if (row < weeks.size) View.VISIBLE else View.GONE
            }

            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            if (holder.dayContainerBinder !== binder) {
                for (i in holder.dayContainers.indices) {
                    holder.dayContainers[i] = null
                }
                holder.dayContainerBinder = binder
            }
            weeks.forEachIndexed { row, week ->
                week.forEachIndexed { column, day ->
                    val index = row * 7 + column
                    val container = holder.dayContainers[index]
                        ?: binder.create(holder.dayViews[index]).also {
                            holder.dayContainers[index] = it
                        }
                    binder.bind(container, day)
                }
            }
        }

        /** Adds week rows of seven inflated day views until the page has count of them. */
        private fun addWeekRows(holder: MonthViewHolder, count: Int) {
            if (holder.weeksLayout.childCount >= count) {
                return
            }
            check(dayViewResource != 0) {
                "CalendarView needs a day view layout: set cv_dayViewResource in its XML"
            }
            val inflater = LayoutInflater.from(holder.weeksLayout.context)
            while (holder.weeksLayout.childCount < count) {
                val row = LinearLayout(holder.weeksLayout.context)
                row.orientation = LinearLayout.HORIZONTAL
                repeat(7) {
                    val dayView = inflater.inflate(dayViewResource, row, false)
                    val height = dayView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    row.addView(dayView, LinearLayout.LayoutParams(0, height, 1f))
                    holder.dayViews.add(dayView)
                    holder.dayContainers.add(null)
                }
                holder.weeksLayout.addView(
                    row,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }
}
