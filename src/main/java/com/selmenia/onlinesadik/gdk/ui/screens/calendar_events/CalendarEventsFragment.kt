/*
 * Shows a Monday-first month calendar covering ten months on either side of the current one. It
 * can collapse to a single week row or expand to six rows, marks days that have events with
 * colored dots, and lists the selected day's events below. Scrolling to a month calls
 * preloadCalendar, which refills eventDates and rebinds every cell. Tapping a day calls
 * setSelectedDate, which rebinds and then calls preloadSelectedDay to refill the list. The day
 * binder reads eventDates and selectedDate on each bind, so both must be set before
 * notifyCalendarChanged. Two top-level helpers parse date strings and turn status names into
 * colors.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.CalendarContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.api.SignalClient
import com.selmenia.onlinesadik.gdk.ssignalkit.afterDisposed
import com.selmenia.onlinesadik.gdk.ssignalkit.beforeStarted
import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.gdk.ui.components.dialogs.EventDialog
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.CalendarDayEventsList
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.DayViewContainer
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.MonthViewContainer
import com.selmenia.onlinesadik.ui.base.BaseActivity
import com.selmenia.onlinesadik.ui.base.BaseFragment
import com.selmenia.onlinesadik.ui.base.Presenter
import com.selmenia.onlinesadik.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kz.quanono.uikit.tool.UIKit

class CalendarEventsFragment : BaseFragment() {

    @BindView(R.id.calendarView)
    lateinit var calendarView: CalendarView

    @BindView(R.id.calendar_holder)
    lateinit var calendarHolder: CardView

    @BindView(R.id.expand_button)
    lateinit var expandButton: FrameLayout

    @BindView(R.id.expand_icon)
    lateinit var expandIcon: ImageView

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout

    @BindView(R.id.calendar_day)
    lateinit var calendarDayHolder: FrameLayout

    @BindView(R.id.date_month)
    lateinit var dateMonthTextView: TextView

    @BindView(R.id.date_year)
    lateinit var dateYearTextView: TextView

    /**
     * False means collapsed to one week row. expandAction toggles it, and loadView reads it when
     * the view is rebuilt.
     */
    private var isExpanded = false

    /**
     * The last month reported by the scroll listener. It stays null until the first scroll
     * callback, so expandAction falls back to selectedDate in that case.
     */
    private var selectedMonth: CalendarMonth? = null

    /**
     * Built when the fragment object is constructed, before it is attached, so context is normally
     * null here and UIKit.appContext is used instead. The !! throws if that is null too. This view
     * outlives the fragment's view, so loadView detaches it from any old parent before adding it
     * again.
     */
    private val eventsList = CalendarDayEventsList(context ?: UIKit.appContext!!)

    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMM", Locale("ru"))

    /**
     * The day drawn with the circle highlight and whose events fill the list. It starts as today.
     */
    private var selectedDate = LocalDate.now()
    /**
     * Keys are midnight Dates parsed from "dd.MM.yyyy" strings in the default time zone. Values
     * are the colors of that day's distinct statuses. The whole map is replaced on each month
     * load.
     */
    private var eventDates: HashMap<Date, Array<Int>> = HashMap()

    /**
     * The date is stored before notifyCalendarChanged so the rebind moves the highlight to the new
     * day. The day's events are fetched only after that.
     */
    fun setSelectedDate(date: LocalDate) {
        selectedDate = date
        this.calendarView.notifyCalendarChanged()
        preloadSelectedDay()
    }

    /**
     * The presenter does nothing on attach or detach, so all screen logic lives in this fragment.
     */
    override fun getPresenter(): Presenter<*> {
        return object : Presenter<PlaceholderMVPView> {
            override fun attachView(mvpView: PlaceholderMVPView) {

            }

            override fun detachView() {

            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gdk_calendar_events, container, false)
        (activity as BaseActivity?)?.activityComponent()?.also {
            it.inject(this)
        }
        (activity as? MainActivity)?.also {
            it.showHideTopAppBar(false)
        }
        // Must run before loadView, which reads the lateinit views that this call fills.
        ButterKnife.bind(this, view)
        loadView()
        return view
    }

    private fun loadView() {
        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {

            override fun create(view: View): MonthViewContainer {
                return MonthViewContainer(view)
            }

            // Only the first month bound to a header container tags its legend layout. A recycled
            // container keeps that first tag.
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                if (container.legendLayout.tag == null) {
                    container.run {
                        legendLayout.tag = month.yearMonth
                    }
                }
            }

        }

        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Runs for every visible cell, including recycled ones. That is why each branch below
            // resets the dots, background and text color instead of relying on earlier state.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Tapping the cell selects its date, which rebinds the calendar and reloads the
                // event list.
                container.action = {
                    setSelectedDate(day.date)
                }
                container.textView.text = day.date.dayOfMonth.toString()
                // Cells owned by the neighbouring months are made invisible and lose their dots.
                // Only cells of the month itself show text, dots and the highlight.
                if (day.owner == DayOwner.THIS_MONTH) {
                    container.textView.setTextColor(
                        context!!.resources.getColor(
                            R.color.dark_dark_grey
                        )
                    )
                    container.textView.setTextColor(
                        context!!.resources.getColor(
                            R.color.dark_dark_grey
                        )
                    )
                    container.textView.visibility = View.VISIBLE
                    // Linear scan that converts each key to a LocalDate in the system zone and
                    // compares it with the cell. The key for the 5th of a month matches only the
                    // cell with that same day, month and year.
                    val event = eventDates.filter {

                        Instant.ofEpochMilli(it.key.time).atZone(ZoneId.systemDefault()).toLocalDate()
                            .isEqual(day.date)
                    }.keys.firstOrNull()

                    // If there is a match, one dot is drawn per stored color. Otherwise the dots
                    // are cleared.
                    event?.also {
                        val colors = eventDates[it] ?: arrayOf()
                        container.setEventDots(colors.toList())
                        Log.e("COLORS", colors.joinToString(","))
                    } ?: container.setEventDots(listOf()) // a recycled container keeps the dots of its last day
                    // The text color was reset to grey above, so a recycled cell that was
                    // highlighted earlier loses its white text here as well as its background.
                    if (day.date.isEqual(selectedDate)) {

                        container.textView.setBackgroundResource(R.drawable.circle_background)
                        container.textView.setTextColor(Color.WHITE)

                    } else {
                        container.textView.setBackground(null)
                    }
                } else {
                    container.textView.visibility = View.INVISIBLE
                    container.setEventDots(listOf())
                }
            }
        }

        // Fires when the shown month changes. It writes the Russian month name and the year into
        // the header, remembers the month, and loads that month's event dots.
        calendarView.monthScrollListener = {
            val monthValue = when (it.yearMonth.month) {
                Month.JANUARY -> "Январь"
                Month.FEBRUARY -> "Февраль"
                Month.MARCH -> "Март"
                Month.APRIL -> "Апрель"
                Month.MAY -> "Май"
                Month.JUNE -> "Июнь"
                Month.JULY -> "Июль"
                Month.AUGUST -> "Август"
                Month.SEPTEMBER -> "Сентябрь"
                Month.OCTOBER -> "Октябрь"
                Month.NOVEMBER -> "Ноябрь"
                Month.DECEMBER -> "Декабрь"
                else -> ""
            }
            val yearValue = it.year.toString()

            dateMonthTextView.text = monthValue
            dateYearTextView.text = yearValue
            selectedMonth = it
            preloadCalendar()
        }

        // With this range the calendar spans 21 months, from ten months before to ten months after
        // the current one.
        val currentMonth = YearMonth.now()
        val firstDayOfWeek = DayOfWeek.MONDAY
        val startMonth = currentMonth.minusMonths(10)
        val endMonth = currentMonth.plusMonths(10)

        calendarView.setup(startMonth, endMonth, firstDayOfWeek)
        calendarView.scrollToMonth(currentMonth)

        expandIcon.setImageResource(if (isExpanded) R.drawable.ic_calendar_minimize else R.drawable.ic_calendar_maximize)
        // Collapsed mode shows a single week row around the selected date
        if (!isExpanded) {
            // With one row, scrolling to selectedDate brings the week that contains it into view.
            calendarView.updateMonthConfiguration(maxRowCount = 1)
            calendarView.scrollToDate(selectedDate)
        } else {
            calendarView.updateMonthConfiguration(maxRowCount = 6)
        }
        (eventsList.parent as? FrameLayout)?.also {
            it.removeAllViews()
        }
        calendarDayHolder.addView(eventsList)
        // Starts with an empty list and no-op callbacks until the selected day's events arrive.
        eventsList.update(arrayListOf(), {}, {})
        // This listener is set after ButterKnife.bind, so it replaces the prevAction binding on
        // the same view. Tapping it navigates back instead of moving to the previous month.
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        preloadSelectedDay()
    }

    @OnClick(R.id.expand_button)
    fun expandAction() {
        // Toggles the mode, then picks a scroll target so the single row or the full month stays
        // on what the user was looking at.
        isExpanded = !isExpanded
        expandIcon.setImageResource(if (isExpanded) R.drawable.ic_calendar_minimize else R.drawable.ic_calendar_maximize)
        // Both the month and the year are compared.
        val scrollDate = if (selectedMonth?.yearMonth == YearMonth.from(selectedDate)) {
            selectedDate
        } else {
            // Otherwise it scrolls to the last cell of the shown month's first week row, keeping a
            // collapsed row inside the month being browsed.
            selectedMonth?.weekDays?.firstOrNull()?.lastOrNull()?.date ?: selectedDate
        }
        if (!isExpanded) {
            calendarView.updateMonthConfiguration(maxRowCount = 1)
        } else {
            calendarView.updateMonthConfiguration(maxRowCount = 6)
        }
        calendarView.scrollToDate(scrollDate)
    }

    @OnClick(R.id.back)
    fun prevAction() {
        val currentMonth = calendarView.findFirstVisibleMonth()
        if (currentMonth != null) {
            val previousMonth = currentMonth.yearMonth.previous
            calendarView.smoothScrollToMonth(previousMonth)
        }
    }

    @OnClick(R.id.next)
    fun nextAction() {
        val currentMonth = calendarView.findFirstVisibleMonth()
        if (currentMonth != null) {
            val nextMonth = currentMonth.yearMonth.next
            calendarView.smoothScrollToMonth(nextMonth)
        }
    }

    /**
     * Loads the dot colors for the first visible month. This is called on every month scroll.
     */
    private fun preloadCalendar() {
        val month = calendarView.findFirstVisibleMonth()
        if (month != null) {
            SignalClient.instance.getCalendarEvents(month.month, month.year).beforeStarted {

            }.afterDisposed {

            }.start({ results ->
                eventDates = hashMapOf()
                // Keys that fail to parse are skipped. distinct drops repeated statuses, so
                // ["red", "blue", "red"] yields two dots.
                results.forEach {
                    it.key.toDate("dd.MM.yyyy")?.also { date ->
                        eventDates[date] = it.value.distinct().map { status ->
                            status.toColor()
                        }.toTypedArray()
                    }
                }
                // Rebinds every cell so the new map replaces the dots of the previous month.
                calendarView.notifyCalendarChanged()
                Log.e("LOAD", "MONTH LOADED $results")
            }, { error ->
                Log.e("ERROR", "ERROR LOADING CALENDAR MONTH")
            })
        }
    }

    /**
     * Fetches the events of selectedDate by month, year and day. The list update runs inside
     * UIKit.post.
     */
    private fun preloadSelectedDay() {
        SignalClient.instance.getEventList(
            selectedDate.monthValue,
            selectedDate.year,
            selectedDate.dayOfMonth
        ).beforeStarted {

        }.afterDisposed {

        }.start({ results ->
            Log.e("LOAD", "MONTH LOADED $results")
            UIKit.post {
                // The first callback opens a dialog for a tapped event. Its three actions show the
                // recipients, open the video screen, or hand the event to a calendar app. The
                // second callback opens the users screen with the list it is given.
                eventsList.update(results, { event ->
                    activity?.also {
                        EventDialog(
                            it,
                            event,
                            { navigate(CalendarUsersFragment(event.recipient_list ?: arrayListOf())) },
                            { navigate(CalendarVideoFragment(event)) },
                            {

                                // ACTION_EDIT with the event item type asks a calendar app to
                                // prefill an event. The begin and end times are epoch
                                // milliseconds, and the event is marked as not all-day.
                                Intent(Intent.ACTION_EDIT).run {
                                    type = "vnd.android.cursor.item/event"
                                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.fullStartDate.time)
                                    putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
                                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.fullEndDate.time)
                                    putExtra(CalendarContract.Events.TITLE, event.name)
                                    startActivity(this)
                                }
                            }
                        ).show()
                    }
                }, {
                    Log.e("SHOWUS", "SHOW USERS!!!")
                    navigate(
                        CalendarUsersFragment(
                            it
                        )
                    )
                })
            }
        }, { error ->
            Log.e("ERROR", "ERROR LOADING CALENDAR MONTH")
            // On failure the list is emptied, so the events of a previously selected day are not
            // left on screen.
            UIKit.post {
                eventsList.update(arrayListOf(), {}, {})
            }
        })
    }

}

/**
 * Parses with SimpleDateFormat using the default locale and time zone. It returns null on any
 * exception, such as "2024-01-05" against "dd.MM.yyyy". Parsing is lenient by default, so a day of
 * 32 in January rolls into February.
 */
fun String.toDate(dateFormat: String): Date? {
    var parsedDate: Date? = null

    try {
        val formatter = SimpleDateFormat(dateFormat)
        parsedDate = formatter.parse(this)
    } catch (exception: Exception) {
    }

    return parsedDate
}

/**
 * Maps a status name to a color int and parses the color on each call. Any other string, including
 * an empty one, gets the same color as "blue".
 */
fun String.toColor(): Int {
    return when(this) {
        "red" -> {
            Color.parseColor("#ffcdd2")
        }

        "pink" -> {
            Color.parseColor("#f8bbd0")
        }

        "purple" -> {
            Color.parseColor("#e1bee7")
        }

        "blue" -> {
            Color.parseColor("#bbdefb")
        }

        "indigo" -> {
            Color.parseColor("#c5cae9")
        }

        "light-blue" -> {
            Color.parseColor("#b3e5fc")
        }

        "cyan" -> {
            Color.parseColor("#b2ebf2")
        }

        "teal" -> {
            Color.parseColor("#b2dfdb")
        }

        "green" -> {
            Color.parseColor("#c8e6c9")
        }

        "light-green" -> {
            Color.parseColor("#dcedc8")
        }

        "yellow" -> {
            Color.parseColor("#fff9c4")
        }

        "amber" -> {
            Color.parseColor("#ffecb3")
        }

        "orange" -> {
            Color.parseColor("#ffe0b2")
        }

        "blue-grey" -> {
            Color.parseColor("#cfd8dc")
        }

        else -> {
            Color.parseColor("#bbdefb")
        }
    }
}
