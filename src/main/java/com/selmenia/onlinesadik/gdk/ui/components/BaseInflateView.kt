/*
 * Base for FrameLayout components that inflate a subclass's layout at construction. The layout is
 * bound to the subclass's fields with ButterKnife and added at full width with wrapped height.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.ButterKnife
import com.selmenia.onlinesadik.gdk.LayoutHelper

@Suppress("LeakingThis", "RedundantOverride")
abstract class BaseInflateView(context: Context) : FrameLayout(context) {

    /**
     * Read from the init block before subclass initializers run, so overrides must compute it in a
     * getter rather than store it.
     */
    abstract val layoutRes: Int

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        if (inflater == null) {
            throw NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater")
        } else {
            val cell = inflater.inflate(layoutRes, null)
            ButterKnife.bind(this, cell)
            addView(cell, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            // Called only after binding and adding the view, so overrides can use the bound
            // fields.
            doOnCreate()
        }
    }

    protected open fun doOnCreate() {

    }
}
