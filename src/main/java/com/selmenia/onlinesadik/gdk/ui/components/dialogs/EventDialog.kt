/*
 * Shows the details of one calendar event in a blurred dialog, filling the views of
 * gdk_dialog_calendar_detail from eventModel. doOnCreate does all the filling: header,
 * notification row, recipient avatars, attachment thumbnails and the record row. The bound fields
 * are lateinit, so doOnCreate depends on them being bound before it runs. The three callbacks hand
 * work back to the caller: showUsers and showVideo run after the dialog is dismissed, while
 * addCalendar runs with the dialog still open.
 */
package com.selmenia.onlinesadik.gdk.ui.components.dialogs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.api.models.EventModel
import com.selmenia.onlinesadik.gdk.ui.screens.calendar_events.toColor
import com.bumptech.glide.Glide
import com.selmenia.onlinesadik.ui.dialogs.BlurDialog
import de.hdodenhof.circleimageview.CircleImageView

class EventDialog(
    context: Context,
    val eventModel: EventModel,
    val showUsers: () -> Unit,
    val showVideo: () -> Unit,
    val addCalendar: () -> Unit
) : BlurDialog(context) {
    override fun getLayoutRes(): Int {
        return R.layout.gdk_dialog_calendar_detail
    }

    override fun doOnCreate() {
        super.doOnCreate()
        cancelAction.setOnClickListener {
            dismiss()
        }
        // A null color falls back to Color.BLUE for the category label background.
        typeTextView.setBackgroundColor(eventModel.color?.toColor() ?: Color.BLUE)
        titleTextView.text = eventModel.name
        dateTextView.text = eventModel.formattedStartStopTime
        // Both a missing notify_time and a value of 0 hide the notification row.
        if (eventModel.notify_time != null && eventModel.notify_time != 0) {
            notificationHolder.visibility = View.VISIBLE
        } else {
            notificationHolder.visibility = View.GONE
        }
        typeTextView.text = eventModel.categoryName ?: ""
        descriptionTextView.text = eventModel.desc
        // A null recipient list counts as 0, so the label reads "0 человек"; five recipients give
        // "5 человек".
        personsCountTextView.text = (eventModel.recipient_list?.size ?: 0).toString() + " человек"
        // The dialog is dismissed before the callback runs, so whatever showUsers opens replaces
        // it rather than stacking on it.
        personsCountTextView.setOnClickListener{
            dismiss()
            showUsers()
        }
        val recipientCount = eventModel.recipient_list?.size ?: 0
        if (recipientCount > 0) {
            personsHolder.visibility = View.VISIBLE
            // At most the first four recipients get avatars, and getOrNull keeps shorter lists
            // from throwing. A recipient with a null fullURL skips the Glide call, so that avatar
            // keeps whatever image the layout already gives it.
            eventModel.recipient_list?.firstOrNull()?.fullURL?.apply {
                Glide.with(context).load(this).placeholder(R.drawable.ic_no_avatar).into(avatar_1)
            }
            eventModel.recipient_list?.getOrNull(1)?.fullURL?.apply {
                Glide.with(context).load(this).placeholder(R.drawable.ic_no_avatar).into(avatar_2)
            }
            eventModel.recipient_list?.getOrNull(2)?.fullURL?.apply {
                Glide.with(context).load(this).placeholder(R.drawable.ic_no_avatar).into(avatar_3)
            }
            eventModel.recipient_list?.getOrNull(3)?.fullURL?.apply {
                Glide.with(context).load(this).placeholder(R.drawable.ic_no_avatar).into(avatar_4)
            }
            // Shows as many avatar slots as there are recipients. For example, 2 shows avatars 1
            // and 2 and hides 3 and 4. Any count of 4 or more falls into else and shows all four.
            when (recipientCount) {
                1 -> {
                    avatar_1.visibility = View.VISIBLE
                    avatar_2.visibility = View.GONE
                    avatar_3.visibility = View.GONE
                    avatar_4.visibility = View.GONE
                }
                2 -> {
                    avatar_1.visibility = View.VISIBLE
                    avatar_2.visibility = View.VISIBLE
                    avatar_3.visibility = View.GONE
                    avatar_4.visibility = View.GONE
                }
                3 -> {
                    avatar_1.visibility = View.VISIBLE
                    avatar_2.visibility = View.VISIBLE
                    avatar_3.visibility = View.VISIBLE
                    avatar_4.visibility = View.GONE
                }
                else -> {
                    avatar_1.visibility = View.VISIBLE
                    avatar_2.visibility = View.VISIBLE
                    avatar_3.visibility = View.VISIBLE
                    avatar_4.visibility = View.VISIBLE
                }
            }
        } else {
            personsHolder.visibility = View.GONE
        }

        // Attachments without a fullURL are skipped, so the holder can be visible with no
        // thumbnails in it.
        if ((eventModel.attachments?.size ?: 0) > 0) {
            attachmentsHolder.visibility = View.VISIBLE
            // Clearing first keeps thumbnails from piling up if this runs again on the same views.
            imagesHolder.removeAllViews()
            eventModel.attachments?.forEach {
                it.fullURL?.let { url ->
                    val imageView = ImageView(context)
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    Glide.with(context).load(url).into(imageView)
                    // Tapping a thumbnail opens the full-screen viewer on top without dismissing
                    // this dialog.
                    imageView.setOnClickListener {
                        showFullScreen(url)
                    }
                    // Each thumbnail is added in list order with layout params built by
                    // LayoutHelper.createLinear.
                    imagesHolder.addView(
                        imageView,
                        LayoutHelper.createLinear(96, 70, 4f, 0f, 4f, 0f)
                    )
                }
            }
        } else {
            attachmentsHolder.visibility = View.GONE
        }
        // A null record flag counts as false and hides both record views.
        if(eventModel.record == true) {
            recordImageView.visibility = View.VISIBLE
            recordTextView.visibility = View.VISIBLE
        } else {
            recordImageView.visibility = View.GONE
            recordTextView.visibility = View.GONE
        }
        // The listener is set in every case, but a GONE view takes no clicks, so it only fires
        // when the event has a recording.
        recordTextView.setOnClickListener {
            dismiss()
            showVideo()
        }
    }
    private fun showFullScreen(imageURL: String) {
        ImageFullScreenDialog(context, imageURL).show()
    }

    /**
     * Bound by ButterKnife to the addToCalendar view. Unlike the other actions, it leaves the
     * dialog open.
     */
    @OnClick(R.id.addToCalendar)
    fun addCalendarAction(){
        addCalendar()
    }

    /**
     * ButterKnife fills these fields from the layout ids. Reading one before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.cancel_action)
    lateinit var cancelAction: ImageView

    @BindView(R.id.typeTextView)
    lateinit var typeTextView: TextView

    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView

    @BindView(R.id.dateTextView)
    lateinit var dateTextView: TextView

    @BindView(R.id.notification_holder)
    lateinit var notificationHolder: LinearLayout

    @BindView(R.id.pretimeTextView)
    lateinit var pretimeTextView: TextView

    @BindView(R.id.descriptionTextView)
    lateinit var descriptionTextView: TextView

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

    @BindView(R.id.moreImageView)
    lateinit var moreImageView: ImageView

    @BindView(R.id.attachmentsHolder)
    lateinit var attachmentsHolder: LinearLayout

    @BindView(R.id.imagesHolder)
    lateinit var imagesHolder: LinearLayout

    @BindView(R.id.recordImageView)
    lateinit var recordImageView: ImageView

    @BindView(R.id.recordTextView)
    lateinit var recordTextView: TextView

    @BindView(R.id.personsHolder)
    lateinit var personsHolder: LinearLayout
}
