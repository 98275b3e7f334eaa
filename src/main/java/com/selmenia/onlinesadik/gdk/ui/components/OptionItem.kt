/*
 * Builds one settings-style row, all on the app's background colour. It holds a padded horizontal
 * caption with a title on the left and a bold value on the right, followed by a thin divider line.
 * Both texts are set once in the constructor, and the class offers no way to change them
 * afterwards.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.selmenia.onlinesadik.R
import com.selmenia.onlinesadik.gdk.LayoutHelper
import com.selmenia.onlinesadik.gdk.Screen

class OptionItem : LinearLayout {

    private val titleTextView = TextView(context)
    private val valueTextView = TextView(context)

    constructor(context: Context, title: String?, value: String?) : super(context) {
        orientation = LinearLayout.VERTICAL

        val caption = LinearLayout(context)
        caption.orientation = LinearLayout.HORIZONTAL
        caption.setPadding(Screen.dp(20), Screen.dp(12), Screen.dp(20), Screen.dp(12))
        addView(caption, LayoutHelper.createLinear(-1, -2))
        this.setBackgroundResource(R.color.background_color)

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        titleTextView.setTextColor(context.resources.getColor(R.color.dark_grey))
        // A null title or value is shown as an empty string.
        titleTextView.setText(if (title != null) title else "")
        // Title and value get the same weight of 1, so they share the caption's width equally.
        caption.addView(titleTextView, LayoutHelper.createLinear(-1, -2, 1f, Gravity.CENTER_VERTICAL))

        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        valueTextView.setTextColor(context.resources.getColor(R.color.dark_grey))
        valueTextView.setTypeface(null, Typeface.BOLD)
        valueTextView.setText(if (value != null) value else "")
        caption.addView(valueTextView, LayoutHelper.createLinear(-1, -2, 1f, Gravity.CENTER_VERTICAL))

        // An empty FrameLayout with the delimiter colour serves as the divider under the caption.
        val delimiter = FrameLayout(context)
        delimiter.setBackgroundColor(resources.getColor(R.color.view_delimiter))
        addView(delimiter, LayoutHelper.createLinear(-1, 1))
    }

}
