package com.selmenia.onlinesadik.gdk

import android.view.View
import com.selmenia.onlinesadik.util.ViewUtil

/**
 * Shows and hides the soft keyboard for a view, through ViewUtil. A null view does nothing.
 */
object Keyboard {
    fun show(view: View?) {
        view ?: return
        view.requestFocus()
        ViewUtil.showKeyboard(view)
    }

    fun hide(view: View?) {
        view?.let(ViewUtil::hideKeyboard)
    }
}
