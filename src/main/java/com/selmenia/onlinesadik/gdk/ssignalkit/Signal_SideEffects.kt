/*
 * Adds side-effect hooks to a Signal: each operator returns a new Signal that starts the source
 * and passes next, error and completion on to the subscriber. Each one runs a callback before or
 * after a value, before the source is started, around completion, or on disposal. Results of the
 * callbacks are discarded, and errors pass through with no hook.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

fun <T, E, R> Signal<T, E>.beforeNext(f: (T) -> R): Signal<T, E> {
    return Signal { subscriber ->
        this.start(
            { value ->
                f(value)
                // f runs first, so if f throws, this value never reaches the subscriber.
                subscriber.putNext(value)
            },
            subscriber::putError,
            subscriber::putCompletion
        )
    }
}

fun <T, E, R> Signal<T, E>.afterNext(f: (T) -> R): Signal<T, E> {
    return Signal { subscriber ->
        this.start(
            { value ->
                subscriber.putNext(value)
                f(value)
            },
            subscriber::putError,
            subscriber::putCompletion
        )
    }
}

fun <T, E> Signal<T, E>.beforeStarted(f: () -> Unit): Signal<T, E> {
    return Signal { subscriber ->
        f()
        // f runs each time the signal is started, before the source is started.
        this.start(subscriber::putNext, subscriber::putError, subscriber::putCompletion)
    }
}

fun <T, E> Signal<T, E>.beforeCompleted(f: () -> Unit): Signal<T, E> {
    return Signal { subscriber ->
        this.start(
            subscriber::putNext,
            subscriber::putError
        ) {
            // Runs only on completion, not on error.
            f()
            subscriber.putCompletion()
        }
    }
}

fun <T, E> Signal<T, E>.afterCompleted(f: () -> Unit): Signal<T, E> {
    return Signal { subscriber ->
        this.start(
            subscriber::putNext,
            subscriber::putError
        ) {
            subscriber.putCompletion()
            f()
        }
    }
}

fun <T, E, R> Signal<T, E>.afterDisposed(f: () -> R): Signal<T, E> {
    return Signal { subscriber ->
        DisposableSet().also { disposable ->
            disposable.add(this.start(
                subscriber::putNext,
                subscriber::putError,
                subscriber::putCompletion
            ))
            // The source's disposable and the action that calls f go into one DisposableSet, which
            // is what this start function returns.
            disposable.add(ActionDisposable { f() })
        }
    }
}
