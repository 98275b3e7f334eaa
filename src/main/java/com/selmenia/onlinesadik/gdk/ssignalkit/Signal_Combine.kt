/*
 * Merges several signals into one that emits the latest value from every source, as a List, Pair,
 * Triple or Four. Each typed overload passes its sources, viewed as Any, to combineLatestAny,
 * along with a function that casts the index-ordered values back. combineLatestAny keeps one
 * Atomic state per subscriber, holding the values by source index, the completed indices and an
 * error flag.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

private data class SignalCombineState<M : Any?>(
   val values: HashMap<Int, M>, val completed: ArrayList<Int>, val error: Boolean)

private fun <T, E> signalOfAny(signal: Signal<T, E>): Signal<Any, E> {
    /**
     * Forwards events unchanged; a null value fails at the !! assertion instead of being passed
     * on.
     */
    return Signal { subscriber ->
        val disposables = signal.start(
            onNext = { subscriber.putNext(it!!) },
            onError = { subscriber.putError(it) },
            onCompletion = { subscriber.putCompletion() }
        )
        return@Signal disposables
    }
}

/**
 * The list is cast unchecked, and combined values are cast back to T in source order.
 */
fun <T, E> combineLatest(queue: Queue? = null, signals: List<Signal<T, E>>): Signal<List<T>, E> {
    return combineLatestAny(
        signals as List<Signal<Any, E>>,
        { values -> values.map { it as T } },
        hashMapOf(),
        queue
    )
}

// Emits the combined latest values once every source has produced one; the error is forwarded only once,
// completion once all sources have completed.
private fun <E, R> combineLatestAny(
    signals: List<Signal<Any, E>>, combine: (List<Any>) -> R, initialValues: HashMap<Int, Any>, queue: Queue?): Signal<R, E> {
    return Signal { subscriber ->
        val state = Atomic(
            SignalCombineState<Any>(values = HashMap(initialValues), completed = arrayListOf(), error = false))
        val disposable = DisposableSet()
        // If the initial values already cover every source, one combined value goes out before any
        // source starts.
        if (initialValues.size == signals.size) {
            subscriber.putNext(combine((0 until initialValues.size).map { initialValues[it]!! }))
        }

        signals.forEachIndexed { index, s ->
            val signal: Signal<Any, E> = when {
                // When a queue is given, each source is wrapped with deliverOn before it is
                // started.
                queue != null -> deliverOn(s, queue)
                else -> s
            }

            val sourceDisposable = signal.start(
                onNext = { value ->
                    val currentState = state.modify {
                        // The latest value for this index replaces any earlier one.
                        it.copy(values = it.values.apply { put(index, value) })
                    }
                    if (currentState.values.size == signals.size) {
                        subscriber.putNext(combine((0 until signals.size).map { currentState.values[it]!! }))
                    }
                },
                onError = { error ->
                    var emitError = false
                    state.modify {
                        when {
                            // Only the first error from any source reaches the subscriber; later
                            // errors are dropped.
                            !it.error -> {
                                emitError = true
                                it.copy(error = true)
                            }
                            else -> it
                        }
                    }
                    when {
                        emitError -> subscriber.putError(error)
                    }
                },
                onCompletion = {
                    var emitCompleted = false
                    state.modify {
                        when {
                            // A repeated completion from the same index is ignored, so it can't be
                            // counted twice.
                            !it.completed.contains(index) -> {
                                val completed = it.completed.apply { add(index) }
                                // With three sources, completions from 0, 2 and then 1 emit
                                // completion only after the third.
                                emitCompleted = completed.size == signals.size
                                it.copy(completed = completed)
                            }
                            else -> it
                        }
                    }
                    when {
                        emitCompleted -> subscriber.putCompletion()
                    }
                }
            )
            // Disposing the returned set disposes every source subscription.
            disposable.add(sourceDisposable)
        }
        return@Signal disposable
    }
}

fun <T1, T2, E> combineLatest(
    queue: Queue? = null, s1: Signal<T1, E>, s2: Signal<T2, E>): Signal<Pair<T1, T2>, E> {
    return combineLatestAny(
        listOf(signalOfAny(s1), signalOfAny(s2)),
        { list -> Pair(list[0] as T1, list[1] as T2) },
        hashMapOf(),
        queue
    )
}

fun <T1, T2, T3, E> combineLatest(
    queue: Queue? = null, s1: Signal<T1, E>, s2: Signal<T2, E>, s3: Signal<T3, E>): Signal<Triple<T1, T2, T3>, E> {
    return combineLatestAny(
        listOf(signalOfAny(s1), signalOfAny(s2), signalOfAny(s3)),
        { list -> Triple(list[0] as T1, list[1] as T2, list[2] as T3) },
        hashMapOf(),
        queue
    )
}

fun <T1, T2, T3, T4, E> combineLatest(
    queue: Queue? = null, s1: Signal<T1, E>, s2: Signal<T2, E>, s3: Signal<T3, E>,
    s4: Signal<T4, E>
): Signal<Four<T1, T2, T3, T4>, E> {
    return combineLatestAny(
        listOf(signalOfAny(s1), signalOfAny(s2), signalOfAny(s3), signalOfAny(s4)),
        { list -> Four(list[0] as T1, list[1] as T2, list[2] as T3, list[3] as T4) },
        hashMapOf(),
        queue
    )
}
