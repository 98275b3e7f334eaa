package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views

import java.util.Date

// Share of the day (0..1) elapsed at this date's time of day
fun Date.datePercentageIn24Hours(): Float {
    val hoursCount = 24
    val minutesCount = 60
    val secondsCount = 60

    val secondsIn24Hours = (hoursCount * minutesCount * secondsCount).toFloat()
    var percentage = 0f
    var secondsCurrent = 0f

    try {
        // Adding 0f turns the Int product into a Float.
        secondsCurrent = this.hours * minutesCount * secondsCount + 0f
        secondsCurrent += this.minutes * secondsCount
        secondsCurrent += this.seconds
        // 12:30:00 gives 45000 s / 86400 s ≈ 0.52; 23:59:59 stays just under 1.
        percentage = secondsCurrent / secondsIn24Hours
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return percentage
}
