/*
 * Supplies only the layout resource for its BaseInflateView parent and adds no behaviour of its
 * own.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.cards

import android.content.Context

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.ui.components.BaseInflateView

class CurrentTimeLineView(context: Context) : BaseInflateView(context) {

    override val layoutRes get() = R.layout.gdk_current_time_line_view
}
