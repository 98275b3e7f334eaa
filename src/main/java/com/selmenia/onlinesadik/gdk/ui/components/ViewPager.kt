/*
 * Subclasses the AndroidX ViewPager unchanged, under this package's own name.
 */
package com.selmenia.onlinesadik.gdk.ui.components

import android.content.Context
import android.util.AttributeSet

class ViewPager (context: Context, attrs: AttributeSet?):
    androidx.viewpager.widget.ViewPager(context, attrs)
