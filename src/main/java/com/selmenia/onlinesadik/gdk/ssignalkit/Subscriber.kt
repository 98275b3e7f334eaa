/*
 * Subscriber holds a subscriber's three callbacks and delivers events until the first error or
 * completion terminates it. Callbacks are read under the lock but invoked outside it. On
 * termination, the disposable is taken out so it is disposed once. SubscriberDisposable instead
 * calls markTerminatedWithoutDisposal and disposes its own inner disposable.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

class Subscriber<T, E>(
    private var next: ((T) -> Unit)? = null,
    private var error: ((E) -> Unit)? = null,
    private var completed: (() -> Unit)? = null
) {
    /**
     * This field is set by assignDisposable and cleared when putError or putCompletion terminates
     * the subscriber.
     */
    internal var disposable: Disposable? = null
    private var terminated = false
    private val lock = Any()

    internal fun assignDisposable(disposable: Disposable) {
        // A disposable arriving after termination is disposed right away, outside the lock
        val dispose = synchronized(lock) {
            if (this.terminated) {
                true
            } else {
                this.disposable = disposable
                false
            }
        }
        if (dispose) {
            disposable.dispose()
        }
    }

    /**
     * This method silences the subscriber but leaves the disposable in place, because its caller
     * disposes the underlying one itself.
     */
    internal fun markTerminatedWithoutDisposal() {
        synchronized(lock) {
            if (!terminated) {
                terminated = true
                next = null
                error = null
                completed = null
            }
        }
    }

    fun putNext(next: T) {
        val l = synchronized(lock) {
            if (terminated) null
            else this.next
        }
        // The lock is released before the callback runs, so user code never runs while the lock is
        // held.
        l?.invoke(next)
    }

    fun putError(error: E) {
        var toDispose: Disposable? = null
        val l = synchronized(lock) {
            if (terminated) null
            else {
                val n = this.error
                next = null
                this.error = null
                completed = null
                terminated = true
                // The disposable is taken and nulled inside the lock, so a racing completion finds
                // it gone. It is disposed only after the error callback returns.
                toDispose = disposable
                disposable = null
                n
            }
        }
        l?.invoke(error)
        toDispose?.dispose()
    }

    fun putCompletion() {
        var toDispose: Disposable? = null
        val l = synchronized(lock) {
            if (terminated) null
            else {
                val n = completed
                next = null
                error = null
                completed = null
                terminated = true
                toDispose = disposable
                disposable = null
                n
            }
        }
        // As with putError, the callback runs first and disposal follows, both outside the lock.
        l?.invoke()
        toDispose?.dispose()
    }
}
