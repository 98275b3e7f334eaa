package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import com.selmenia.onlinesadik.data.model.Camera
import com.selmenia.onlinesadik.util.DateUtils
import java.util.Date
import java.util.TimerTask
import kz.quanono.uikit.tool.UIKit

/**
 * Runs while the live video plays: the scrubber follows the current time of day, and once the
 * event is over the live video stops and showOnlineCamera turns to the archive.
 */
class StartOnlineTimerTask(private val fragment: CalendarVideoFragment) : TimerTask() {

    override fun run() {
        // The timer thread may touch neither the player nor the views.
        UIKit.post(Runnable {
            // A tick queued before the screen closed or an archive part replaced the live video is
            // dropped.
            if (!fragment.isAdded) return@Runnable
            val playing = fragment.player.currentMediaItem?.playbackProperties?.uri?.toString()
            if (playing == null || playing != fragment.camera?.link) return@Runnable

            val now = Date()
            if (now.after(fragment.item.fullEndDate)) {
                fragment.showOnlineCamera()
                return@Runnable
            }
            val percentage = DateUtils.datePercentageIn24Hours(now)
            fragment.scrubber.setProgressWithDate((percentage * fragment.scrubber.max).toInt(), Camera.ArchiveFile.getStartTimeString(now))
        })
    }
}
