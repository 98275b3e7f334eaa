package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * One event of a signal as data: rawType tells a value (0), an error (1) or a completion (2),
 * and next or error holds what came with it.
 */
data class SignalEvent<T, E>(val rawType: Int, val next: T?, val error: E?)
