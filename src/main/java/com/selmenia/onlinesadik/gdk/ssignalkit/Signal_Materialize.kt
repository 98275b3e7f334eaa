/*
 * Converts between a Signal and a stream of SignalEvent values tagged with an integer kind.
 * dematerialize wraps each next, error or completion as an event on a NoError signal; materialize
 * replays such events as the matching subscriber calls.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

private const val Next = 0
private const val Error = 1
private const val Completion = 2

// signal to data
fun <T, E> dematerialize(signal: Signal<T, E>): Signal<SignalEvent<T, E>, NoError> {
    return Signal({
        signal.start(
            { next: T -> it.putNext(SignalEvent(Next, next, null)) },
            { error: E ->
                it.putNext(SignalEvent(Error, null, error))
                // The wrapper cannot error, so a source error arrives as data and then ends the
                // stream.
                it.putCompletion()
            },
            {
                it.putNext(SignalEvent(Completion, null, null))
                it.putCompletion()
            }
        )
    })
}

// data to signal
// rawType ==> 0 / 1 / 2
fun <T, E> materialize(signal: Signal<SignalEvent<T, E>, NoError>): Signal<T, E> {
    return Signal { subscriber ->
        signal.start({
            // Events with any other rawType are dropped without a call.
            when (it.rawType) {
                Next -> subscriber.putNext(it.next!!)
                Error -> subscriber.putError(it.error!!)
                Completion -> subscriber.putCompletion()
            }
        }, { subscriber.putCompletion() }, { subscriber.putCompletion() })
    }
}
