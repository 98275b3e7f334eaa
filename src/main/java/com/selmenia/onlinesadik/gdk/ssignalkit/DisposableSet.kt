/*
 * Collects disposables under a lock and releases them all at once. After the set's own dispose,
 * the disposed flag makes each later add dispose its argument at once, and a repeated dispose
 * finds nothing to release. Both methods decide under the lock but call dispose on children
 * outside it.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * Disposes every disposable added to it. One added after dispose is disposed at once.
 */
class DisposableSet : Disposable() {
    private val disposables = ArrayList<Disposable>()
    private var disposed = false
    private val lock = Any()

    fun add(disposable: Disposable) {
        val disposeNow = synchronized(lock) {
            if (disposed) {
                true
            } else {
                disposables.add(disposable)
                false
            }
        }
        if (disposeNow) {
            disposable.dispose()
        }
    }

    override fun dispose() {
        val toDispose = synchronized(lock) {
            if (disposed) {
                emptyList()
            } else {
                disposed = true
                // Copying and clearing inside the lock means a second dispose gets an empty list,
                // so no child is disposed twice by the set.
                val copy = ArrayList(disposables)
                disposables.clear()
                copy
            }
        }
        toDispose.forEach { it.dispose() }
    }
}
