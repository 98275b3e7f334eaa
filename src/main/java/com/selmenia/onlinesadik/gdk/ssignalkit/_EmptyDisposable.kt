/*
 * This Disposable does nothing when disposed, for signals holding no resources.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

class _EmptyDisposable: Disposable() {
    override fun dispose() {}
}
