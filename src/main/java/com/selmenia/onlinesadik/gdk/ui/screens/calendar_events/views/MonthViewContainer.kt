/*
 * Exposes the legend row of a calendar month header, looked up once when the container is created.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views

import android.view.View
import android.widget.LinearLayout

import com.kizitonwose.calendarview.ui.ViewContainer
import com.selmenia.onlinesadik.R

class MonthViewContainer(view: View) : ViewContainer(view) {

    val legendLayout: LinearLayout = view.findViewById(R.id.legendLayout)!!
}
