/*
 * Row view for a calendar recipient that shows an avatar and a name, both filled from a
 * RecipientList item by update.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import com.makeramen.roundedimageview.RoundedImageView
import android.widget.TextView
import butterknife.BindView
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.api.models.RecipientList
import com.bumptech.glide.Glide

class CalendarUserCell(context: Context) : BaseInflateView(context){

    override val layoutRes: Int
        get() = R.layout.gdk_calendar_user_item

    @BindView(R.id.avatarImageView)
    lateinit var avatarImageView: RoundedImageView
    @BindView(R.id.nameTextView)
    lateinit var nameTextView: TextView

    fun update(item: RecipientList) {
        val url = item.fullURL ?: ""
        // When the URL is null or empty, Glide's pending load on the view is cleared first, so an
        // image requested by an earlier update cannot later replace the placeholder avatar.
        if (url.isEmpty()) {
            Glide.with(context).clear(avatarImageView)
            avatarImageView.setImageDrawable(context.resources.getDrawable(R.drawable.ic_no_avatar))
        } else {
            Glide.with(context)
                    .load(url)
                    .into(avatarImageView)
        }
        nameTextView.text = item.name?: ""
    }
}
