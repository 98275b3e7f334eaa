package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import com.selmenia.onlinesadik.gdk.ui.PlaceholderMVPView
import com.selmenia.onlinesadik.ui.base.Presenter

/**
 * Presenter of CalendarVideoFragment. The screen loads its camera through SignalClient itself and
 * keeps no presenter between calls, so there is no view to hold and attach and detach do nothing.
 */
class CalendarVideoPresenter : Presenter<PlaceholderMVPView> {

    override fun attachView(mvpView: PlaceholderMVPView) {

    }

    override fun detachView() {

    }
}
