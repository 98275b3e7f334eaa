package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * Holds one disposable at a time. set disposes the one it replaces; after dispose, whatever is
 * set is disposed at once.
 */
class MetaDisposable : Disposable() {
    private var disposable: Disposable? = null
    private var disposed = false
    private val lock = Any()

    fun set(disposable: Disposable?) {
        var previous: Disposable? = null
        val disposeNew = synchronized(lock) {
            if (disposed) {
                true
            } else {
                previous = this.disposable
                this.disposable = disposable
                false
            }
        }
        if (disposeNew) {
            disposable?.dispose()
        }
        previous?.dispose()
    }

    override fun dispose() {
        val disposable = synchronized(lock) {
            if (disposed) {
                null
            } else {
                disposed = true
                val current = this.disposable
                this.disposable = null
                current
            }
        }
        disposable?.dispose()
    }
}
