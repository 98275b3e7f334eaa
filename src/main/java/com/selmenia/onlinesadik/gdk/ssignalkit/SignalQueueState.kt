package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * Runs the inner signals of a signal of signals for subscriber. Without queueMode a new inner
 * signal replaces the running one (switchToLatest); with it, inner signals wait their turn, and
 * throttleMode keeps only the latest waiting one. The subscriber completes once the outer signal
 * has completed (beginCompletion) and no inner signal is running.
 */
class SignalQueueState<T, E>(
    private val subscriber: Subscriber<T, E>,
    private val queueMode: Boolean,
    private val throttleMode: Boolean
) : Disposable() {
    private val lock = Any()
    private var executingSignal = false
    private var terminated = false
    private var disposable: Disposable = emptyDisposable
    private val currentDisposable = MetaDisposable()
    private val queuedSignals = ArrayList<Signal<T, E>>()

    /**
     * Takes the outer signal's disposable, so disposing this state stops the outer signal too.
     */
    fun beginWithDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    fun enqueueSignal(signal: Signal<T, E>) {
        val startSignal = synchronized(lock) {
            if (queueMode && executingSignal) {
                if (throttleMode) {
                    queuedSignals.clear()
                }
                queuedSignals.add(signal)
                false
            } else {
                executingSignal = true
                true
            }
        }
        if (startSignal) {
            startInner(signal)
        }
    }

    private fun startInner(signal: Signal<T, E>) {
        // Setting the new inner disposable disposes the previous one, which is the switch.
        currentDisposable.set(signal.start({ value ->
            subscriber.putNext(value)
        }, { error ->
            subscriber.putError(error)
        }, {
            headCompleted()
        }))
    }

    private fun headCompleted() {
        var nextSignal: Signal<T, E>? = null
        val complete = synchronized(lock) {
            executingSignal = false
            if (queueMode && queuedSignals.isNotEmpty()) {
                nextSignal = queuedSignals.removeAt(0)
                executingSignal = true
                false
            } else {
                terminated
            }
        }
        if (complete) {
            subscriber.putCompletion()
        } else {
            nextSignal?.let { startInner(it) }
        }
    }

    fun beginCompletion() {
        val executing = synchronized(lock) {
            terminated = true
            executingSignal
        }
        if (!executing) {
            subscriber.putCompletion()
        }
    }

    override fun dispose() {
        currentDisposable.dispose()
        disposable.dispose()
    }
}
