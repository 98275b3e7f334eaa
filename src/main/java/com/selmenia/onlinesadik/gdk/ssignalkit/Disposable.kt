package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * Something that can be stopped or released. dispose may be called more than once.
 */
abstract class Disposable {
    abstract fun dispose()
}
