package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import com.selmenia.onlinesadik.data.model.Camera
import java.util.TimerTask
import kz.quanono.uikit.tool.UIKit

/**
 * Moves the scrubber along with the playback of one archive part. The position in the part, in
 * whole seconds, is added to the part's start as a fraction of the day and scaled to the
 * scrubber's max; the time of day it stands for is written under the thumb. For example, 900 s
 * into a part starting at 12:00:00 gives 12:15:00, 0.5104 of the day.
 */
class UpdateVideoFragmentTask(
    private val fragment: CalendarVideoFragment,
    private val part: Camera.ArchiveFile
) : TimerTask() {

    override fun run() {
        // The timer thread may touch neither the player nor the views.
        UIKit.post(Runnable {
            // Nothing moves once the screen is closed, or while the player plays something else,
            // such as another part or the live video.
            if (!fragment.isAdded || fragment.videoFragment !== part) return@Runnable
            val playing = fragment.player.currentMediaItem?.playbackProperties?.uri?.toString()
            if (playing == null || playing != part.recordURL) return@Runnable

            val seconds = fragment.player.currentPosition / 1000
            val percentage = part.startPercentage() + part.secondToPercentage(seconds.toFloat())
            val time = Camera.ArchiveFile.getStartTimeString(Camera.ArchiveFile.percentageToDate(percentage))
            fragment.scrubber.setProgressWithDate((percentage * fragment.scrubber.max).toInt(), time)
        })
    }
}
