package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * Runs action on the first dispose only.
 */
class ActionDisposable(action: () -> Unit) : Disposable() {
    private var action: (() -> Unit)? = action
    private val lock = Any()

    override fun dispose() {
        // Taken under the lock and run outside it, so a second dispose finds nothing to run.
        val action = synchronized(lock) {
            val current = this.action
            this.action = null
            current
        }
        action?.invoke()
    }
}
