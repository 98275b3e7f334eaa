package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events

import android.view.View
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.data.model.Camera
import java.util.Date
import kz.quanono.uikit.tool.UIKit

/**
 * Handles the camera loaded for the event, as VideoFragment does for the cameras screen. A locked
 * camera shows its message and the pay button and prepares no stream; an unavailable one shows its
 * message only. Otherwise the event's archive parts are loaded, and while the event is on and the
 * camera streams, the live video plays instead.
 */
class CalendarVideoLoadSuccess(private val fragment: CalendarVideoFragment) : (Camera) -> Unit {

    override fun invoke(camera: Camera) {
        // The answer arrives on the network thread; the player and the views are the main thread's.
        UIKit.post(Runnable { show(camera) })
    }

    private fun show(camera: Camera) {
        // The answer may arrive after the screen was closed.
        if (!fragment.isAdded || fragment.view == null) return

        fragment.camera = camera
        when (camera.status) {
            Camera.Status.BLOCKED -> showMessage(R.string.camera_locked, true)
            Camera.Status.UNAVAILABLE -> showMessage(R.string.camera_unavailable_full, false)
            else -> {
                fragment.partLoaded(camera.archive?.files ?: emptyList())

                val canStream = camera.isOnline && !camera.link.isNullOrEmpty()
                if (!canStream) {
                    fragment.onlineVideoFragment.visibility = View.GONE
                    return
                }
                val now = Date()
                if (!now.before(fragment.item.fullStartDate) && !now.after(fragment.item.fullEndDate)) {
                    fragment.showOnlineCamera()
                }
            }
        }
    }

    private fun showMessage(textRes: Int, payable: Boolean) {
        fragment.player.stop()
        fragment.playerView.visibility = View.INVISIBLE
        fragment.onlineVideoFragment.visibility = View.GONE
        fragment.emptyView.visibility = View.VISIBLE
        fragment.emptyTextView.setText(textRes)
        fragment.payButton.visibility = if (payable) View.VISIBLE else View.GONE
    }
}
