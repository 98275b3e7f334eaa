/*
 * Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves (only
 * the renamed 2.x, whose package and API differ): makes the container of a day cell's view and
 * shows a day in it.
 */
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

public interface DayBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarDay day);
}
