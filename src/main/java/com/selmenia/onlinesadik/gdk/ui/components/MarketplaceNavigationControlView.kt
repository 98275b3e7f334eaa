/*
 * Shows a top bar with a clickable left area and a title, inflated from gdk_filter_navigation and
 * added across the full width of this FrameLayout. Both views are looked up once in init and kept
 * in fields. setTitle and setLeftOnClickListener then act on them directly.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper

import java.util.Locale

class MarketplaceNavigationControlView(context: Context) : FrameLayout(context) {
    private var leftButton: FrameLayout
    private var titleTextView: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent drops the root's own layout params, so createFrame below
        // supplies width and height.
        val layout = inflater.inflate(R.layout.gdk_filter_navigation, null)

        setBackgroundColor(-0x1)
        leftButton = layout.findViewById<FrameLayout>(R.id.back)!!
        titleTextView = layout.findViewById<TextView>(R.id.title)!!

        addView(layout, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: String) {
        // Upper-cases using the device's default locale, so some letters, such as the Turkish i,
        // change with system settings.
        titleTextView.setText(title.uppercase(Locale.getDefault()))
    }

    fun setLeftOnClickListener(listener: OnClickListener) {
        leftButton.setOnClickListener(listener)
    }
}
