/*
 * Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves (only
 * the renamed 2.x, whose package and API differ): one page of the calendar, a month's week rows
 * (all of them, or a part when the rows a page may show are fewer than the month has), each row
 * seven days long.
 */
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;
import java.util.List;
import java.util.Objects;

public final class CalendarMonth {

    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    /** The month's number, 1 for January to 12 for December. */
    public int getMonth() {
        return yearMonth.getMonthValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth month = (CalendarMonth) other;
        return yearMonth.equals(month.yearMonth) && weekDays.equals(month.weekDays);
    }

    @Override
    public int hashCode() {
        return Objects.hash(yearMonth, weekDays);
    }

    @Override
    public String toString() {
        return "CalendarMonth(" + yearMonth + ", " + weekDays.size() + " weeks)";
    }
}
