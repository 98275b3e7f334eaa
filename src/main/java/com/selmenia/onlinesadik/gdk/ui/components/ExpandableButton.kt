/*
 * Subclass of AllAngleExpandableButton whose constructors pass straight to the library. Its only
 * change is to re-run the size-change handler with the current width and height on every touch,
 * before the library handles the event.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton

class ExpandableButton : AllAngleExpandableButton {

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Refresh the button's size-dependent layout before handling the touch
        onSizeChanged(width, height, width, height)
        return super.onTouchEvent(event)
    }
}
