/*
 * Operators built on start that trim a source's values. take counts values in an atomic and
 * completes once the limit is reached, while last stores the newest value and emits it only when
 * the source completes.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

/** Pass through the first N values */
fun <T, E> Signal<T, E>.take(count: Int): Signal<T, E> = Signal<T, E> { o ->
    val counter = Atomic(0)
    start({ n ->
        var passthrough = false
        var complete = false
        counter.modify {
            val nx = it + 1
            passthrough = nx <= count
            // With count 3, the third value gives nx 3, so it passes and completes. A fourth gives
            // nx 4 and is dropped. With count 0, no value ever passes.
            complete = nx == count
            nx
        }
        if (passthrough) o.putNext(n)
        if (complete) o.putCompletion()
    }, { e -> o.putError(e) }, { o.putCompletion() })
}

/** Pass through only the last value */
fun <T, E> Signal<T, E>.last(): Signal<T, E> = Signal<T, E> { o ->
    val latest = Atomic<T?>(null)
    // This flag separates a stored null from no value, so a source that ended with null still
    // emits it.
    val hasValue = Atomic(false)
    start({ n -> latest.swap(n); hasValue.swap(true) }, { e -> o.putError(e) }, {
        if (hasValue.with { it }) {
            @Suppress("UNCHECKED_CAST")
            o.putNext(latest.with { it } as T)
        }
        o.putCompletion()
    })
}
