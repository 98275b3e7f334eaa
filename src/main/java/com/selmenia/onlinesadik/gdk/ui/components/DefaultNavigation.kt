/*
 * Header bar with a back button and a title; update sets the title text and the back button's
 * click listener, replacing any listener from an earlier call.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import com.selmenia.onlinesadik.R

class DefaultNavigation(context: Context) : BaseInflateView(context){
    override val layoutRes: Int
        get() = R.layout.gdk_default_header_navigation

    @BindView(R.id.back)
    lateinit var backButton: FrameLayout
    @BindView(R.id.title)
    lateinit var titleTextView: TextView


    fun update(title: String?, backAction: View.OnClickListener) {
        backButton.setOnClickListener(backAction)
        titleTextView.text = title
    }
}
