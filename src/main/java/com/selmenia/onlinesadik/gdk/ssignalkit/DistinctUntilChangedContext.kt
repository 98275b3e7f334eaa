package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * The last value that distinctUntilChanged let through, or null before the first.
 */
class DistinctUntilChangedContext<T>(var value: T? = null)
