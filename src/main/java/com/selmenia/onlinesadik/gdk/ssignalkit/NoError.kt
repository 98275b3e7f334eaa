package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * The error type of a signal that never fails.
 */
class NoError private constructor()
