package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * A cold stream of values of type T that ends with one error of type E or a completion. Nothing
 * runs until start: each start calls generator again with a new Subscriber.
 */
class Signal<T, E>(private val generator: (Subscriber<T, E>) -> Disposable) {

    /**
     * The returned disposable stops delivery first and then disposes what the generator returned.
     * An error or a completion disposes that as well, so a signal that ends needs no dispose call.
     */
    fun start(next: ((T) -> Unit)?, error: ((E) -> Unit)?, completed: (() -> Unit)?): Disposable {
        val subscriber = Subscriber(next, error, completed)
        val disposable = generator(subscriber)
        subscriber.assignDisposable(disposable)
        return SubscriberDisposable(subscriber, disposable)
    }

    // Shorter forms. They are overloads rather than defaults, so that a lone trailing lambda, as
    // in start { value -> }, gets the values rather than the completion.

    fun start(next: (T) -> Unit, error: (E) -> Unit): Disposable = start(next, error, null)

    fun start(next: (T) -> Unit): Disposable = start(next, null, null)

    fun start(): Disposable = start(null, null, null)
}

/**
 * start with the callbacks named onNext, onError and onCompletion.
 */
fun <T, E> Signal<T, E>.start(onNext: ((T) -> Unit)? = null, onError: ((E) -> Unit)? = null, onCompletion: (() -> Unit)? = null): Disposable =
    start(next = onNext, error = onError, completed = onCompletion)

/**
 * The same as catch: an error of this signal starts the signal that f returns for it.
 */
fun <T, E, R> Signal<T, E>.catch_(f: (E) -> Signal<T, R>): Signal<T, R> = catch(f)

/**
 * The function form of deliverOn.
 */
fun <T, E> deliverOn(signal: Signal<T, E>, queue: Queue): Signal<T, E> = signal.deliverOn(queue)

/**
 * A disposable that holds nothing.
 */
val emptyDisposable: Disposable = _EmptyDisposable()
