/*
 * Shows one review by filling the avatar, name, star bar, date, status and message views from
 * values that are already formatted; layoutRes names the layout that BaseInflateView inflates. The
 * lateinit view fields must be set before update runs, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.widget.TextView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.ui.components.exactRatingBar.ExactRatingBar

import de.hdodenhof.circleimageview.CircleImageView

class ReviewCell(context: Context): BaseInflateView(context) {

    @BindView(R.id.avatar)
    lateinit var avatarImageView: CircleImageView

    @BindView(R.id.name)
    lateinit var nameTextView: TextView

    @BindView(R.id.rating_bar)
    lateinit var ratingBar: ExactRatingBar

    @BindView(R.id.dateTextView)
    lateinit var dateTextView: TextView

    @BindView(R.id.statusTextView)
    lateinit var statusTextView: TextView

    @BindView(R.id.messageTextView)
    lateinit var messageTextView: TextView






    fun update(imageURL: String, name: String, rating: Float, formattedDate: String, status: String, messageText: String){
        // With an empty path nothing is loaded, so the avatar is cleared of any image it already
        // showed.
        if (imageURL.isNotEmpty()){
            // The media base comes from the system property when it is set, otherwise from a
            // built-in default. imageURL is appended with no separator, so a path like "a/b.jpg"
            // relies on the base ending in a slash.
            val url = System.getProperty("onlinesadik.media.url", "https://app-host.example/")+imageURL
            Glide.with(this).load(url).into(this.avatarImageView)
        } else {
            // Clearing the Glide request first stops an earlier load that is still running from
            // replacing the placeholder when the cell is reused.
            Glide.with(this).clear(this.avatarImageView)
            this.avatarImageView.setImageResource(R.drawable.ic_no_avatar)
        }
        this.nameTextView.text = name
        // The rating goes to the bar unclamped, unlike the header cell, which caps it at 5.
        this.ratingBar.setStar(rating)
        this.dateTextView.text = formattedDate
        this.statusTextView.text = status
        this.messageTextView.text = messageText
    }

    override val layoutRes: Int get() {
        return R.layout.gdk_reviews_cell
    }

}
