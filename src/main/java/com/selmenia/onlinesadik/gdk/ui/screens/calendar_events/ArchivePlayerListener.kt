package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import com.google.android.exoplayer2.Player
import com.selmenia.onlinesadik.data.model.Camera

/**
 * Listens to the playback of one archive part. When the part ends, the next part of the event
 * plays from its start; after the last one the player stops.
 */
class ArchivePlayerListener(
    private val fragment: CalendarVideoFragment,
    private val part: Camera.ArchiveFile
) : Player.EventListener {

    override fun onPlaybackStateChanged(state: Int) {
        if (state != Player.STATE_ENDED) return

        fragment.timer?.cancel()
        fragment.timer?.purge()

        val index = fragment.intervals.indexOf(part)
        val next = if (index != -1) fragment.intervals.getOrNull(index + 1) else null
        fragment.videoFragment = next
        fragment.updateVideoFragment(next)
    }
}
