/*
 * Source signals that synchronously emit one value and then complete, emit only an error, only
 * complete, or emit nothing; each returns emptyDisposable.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

fun <T, E> single(value: T, errorType: E): Signal<T, E> = Signal<T, E> { o ->
    o.putNext(value); o.putCompletion(); emptyDisposable
}

fun <T, E> fail(valueType: T, error: E): Signal<T, E> = Signal<T, E> { o ->
    o.putError(error); emptyDisposable
}

fun <T, E> complete(valueType: T, error: E): Signal<T, E> = Signal<T, E> { o ->
    o.putCompletion(); emptyDisposable
}

fun <T, E> never(valueType: T, error: E): Signal<T, E> = Signal<T, E> {
    emptyDisposable
}
