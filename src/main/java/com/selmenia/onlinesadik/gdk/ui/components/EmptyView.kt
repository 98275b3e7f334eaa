/*
 * View for an empty state that shows a message and an optional icon, both set by update.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.selmenia.onlinesadik.R

class EmptyView(context: Context) : BaseInflateView(context) {
    override val layoutRes: Int
        get() = R.layout.gdk_empty_view
    @BindView(R.id.iconImageView)
    lateinit var iconImageView: ImageView
    @BindView(R.id.messageTextView)
    lateinit var messageTextView: TextView

    fun update(message: String, icon: Int = -1) {
        messageTextView.text = message
        // -1 means no icon; setting resource id 0 clears the image, so an icon from an earlier
        // update does not remain.
        if (icon != -1) {
            iconImageView.setImageResource(icon)
        }else{
            iconImageView.setImageResource(0)
        }
    }
}
