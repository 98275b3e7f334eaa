/*
 * Renders one calendar event as a card: update fills colour, title, time, a reminder marker, a
 * recipient count and up to four avatars from an EventModel. The view fields are lateinit
 * ButterKnife bindings, so they must be bound before update runs. The showUsers callback passed at
 * construction is attached to the count label each time update runs.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.views.cards

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import butterknife.BindView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.api.models.EventModel
import com.selmenia.onlinesadik.gdk.ui.components.BaseInflateView
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.toColor
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

class TitleCardView(context: Context, val showUsers: () -> Unit) : BaseInflateView(context) {

    @BindView(R.id.beforeTimeHolder)
    lateinit var beforeTimeHolder: LinearLayout
    @BindView(R.id.personsHolder)
    lateinit var personsHolder: LinearLayout
    @BindView(R.id.holder)
    lateinit var holder: FrameLayout
    @BindView(R.id.event_title)
    lateinit var eventTitle: TextView
    @BindView(R.id.event_time_pre)
    lateinit var eventTimePre: TextView
    @BindView(R.id.event_time)
    lateinit var eventTime: TextView
    @BindView(R.id.personsCountTextView)
    lateinit var personsCountTextView: TextView
    @BindView(R.id.avatar_1)
    lateinit var avatar_1: CircleImageView
    @BindView(R.id.avatar_2)
    lateinit var avatar_2: CircleImageView
    @BindView(R.id.avatar_3)
    lateinit var avatar_3: CircleImageView
    @BindView(R.id.avatar_4)
    lateinit var avatar_4: CircleImageView

    override val layoutRes: Int get() = R.layout.gdk_calendar_card


    fun update(eventModel: EventModel) {
        // If the event has no colour, or toColor gives nothing, the card falls back to plain blue.
        holder.setBackgroundColor(eventModel.color?.toColor() ?: Color.BLUE)


        eventTitle.text = eventModel.name
        eventTime.text = eventModel.formattedStartStopTime

        // Null and zero both mean no reminder and hide the row; any other value shows it.
        if (eventModel.notify_time == null || eventModel.notify_time == 0) {
            beforeTimeHolder.isVisible = false
        } else {
            beforeTimeHolder.isVisible = true
        }

        // A missing recipient list counts as zero. The label shows the full count, even when it is
        // above four.
        val personsCount = eventModel.recipient_list?.size ?: 0
        personsCountTextView.text = "$personsCount человек"

        if (personsCount > 0) {
            personsHolder.isVisible = true

            // A slot loads only when a recipient exists at that index and has a fullURL; otherwise
            // it keeps whatever image it already shows.
            eventModel.recipient_list?.getOrNull(0)?.fullURL?.let {
                Glide.with(context).load(it).placeholder(R.drawable.ic_no_avatar).into(avatar_1)
            }
            eventModel.recipient_list?.getOrNull(1)?.fullURL?.let {
                Glide.with(context).load(it).placeholder(R.drawable.ic_no_avatar).into(avatar_2)
            }
            eventModel.recipient_list?.getOrNull(2)?.fullURL?.let {
                Glide.with(context).load(it).placeholder(R.drawable.ic_no_avatar).into(avatar_3)
            }
            eventModel.recipient_list?.getOrNull(3)?.fullURL?.let {
                Glide.with(context).load(it).placeholder(R.drawable.ic_no_avatar).into(avatar_4)
            }

            // With six recipients all four avatars show while the label says 6; with two
            // recipients, avatars 3 and 4 are hidden.
            avatar_1.isVisible = personsCount >= 1
            avatar_2.isVisible = personsCount >= 2
            avatar_3.isVisible = personsCount >= 3
            avatar_4.isVisible = personsCount >= 4
        } else {
            // Hiding the holder covers the avatars too, so their own visibility is left as it was.
            personsHolder.isVisible = false
        }

        // Setting the listener again on every update replaces the earlier one, so clicks never
        // trigger showUsers more than once.
        personsCountTextView.setOnClickListener {
            showUsers.invoke()
        }
    }

}
