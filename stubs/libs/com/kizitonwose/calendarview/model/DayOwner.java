/*
 * Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves (only
 * the renamed 2.x, whose package and API differ): which month a day cell belongs to. A month's
 * first and last week rows also hold days of the months before and after it.
 */
package com.kizitonwose.calendarview.model;

public enum DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
