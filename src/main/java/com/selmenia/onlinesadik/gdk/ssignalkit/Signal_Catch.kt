/*
 * Adds error recovery and resubscription operators to Signal: catch switches to a fallback signal
 * built from the error, restart and recurse start the source again each time it completes, and
 * retry starts it again after each error. Each looping operator runs its body through
 * recursiveFunction, whose recurse callback runs the body again. The loop shares an Atomic flag,
 * checked before every start, and a MetaDisposable holding the current run. The returned
 * disposable disposes that run and clears the flag, so no further start happens.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

fun <T, E, R> Signal<T, E>.catch(f: (E) -> Signal<T, R>): Signal<T, R> {
    return Signal<T, R> { subscriber ->
        val disposable = DisposableSet()

        // The source run and any fallback run share one set, so disposing the result stops
        // whichever is live; an error from the fallback goes straight to the subscriber with no
        // second recovery.
        disposable.add(this@catch.start( next = {
            subscriber.putNext(it)
        }, error = { error ->
            disposable.add(f(error).start(next = { value ->
                subscriber.putNext(value)
            }, error = { error ->
                subscriber.putError(error)
            }, completed = {
                subscriber.putCompletion()
            }))
        }, completed = {
            subscriber.putCompletion()
        }))

        return@Signal disposable
    }
}

// Returns a function that calls f, passing it a function that runs f again.
private fun recursiveFunction(f: (() -> Unit) -> Unit): () -> Unit {
    return {
        f(recursiveFunction(f))
    }
}

fun <T, E> Signal<T, E>.restart(signal: Signal<T, E>): Signal<T, E> {
    return Signal { subscriber ->
        val shouldRestart = Atomic(true)

        val currentDisposable = MetaDisposable()

        recursiveFunction { recurse ->
            if (shouldRestart.with { value -> value }) {
                // Completion calls recurse to start the source again; an error is forwarded and
                // ends the loop, because nothing calls recurse.
                val disposable = this.start(next = { next ->
                    subscriber.putNext(next)
                }, error = { error ->
                    subscriber.putError(error)
                }, completed = {
                    recurse()
                })

                currentDisposable.set(disposable)
            }
        }()

        return@Signal ActionDisposable {
            currentDisposable.dispose()
            shouldRestart.swap(false)
        }
    }
}

fun <T, E> Signal<T, E>.recurse(latestValue: T): Signal<T, E> {
    return Signal { subscriber ->
        val shouldRestart = Atomic(true)

        val currentDisposable = MetaDisposable()

        recursiveFunction { recurse ->
            if (shouldRestart.with { value -> value }) {
                val disposable = this.start(next = { next ->
                    subscriber.putNext(next)
                }, error = { error ->
                    subscriber.putError(error)
                }, completed = {
                    recurse()
                })

                currentDisposable.set(disposable)
            }
        }()

        return@Signal ActionDisposable {
            currentDisposable.dispose()
            shouldRestart.swap(false)
        }
    }
}

fun <T, E> Signal<T, E>.retry(delayIncrement: Long, maxDelay: Long, queue: Queue): Signal<T, NoError> {
    return Signal { subscriber ->
        val shouldRetry = Atomic(true)

        val currentDisposable = MetaDisposable();
        val currentDelay = Atomic(0L)

        recursiveFunction { recurse ->
            if (shouldRetry.with { value -> value }) {
                val disposable = this.start(next = { next ->
                    subscriber.putNext(next)
                }, error = { _ ->
                    val start = currentDelay.modify { value -> Math.min(maxDelay, value + delayIncrement) }
                    queue.queue.postRunnable({ recurse() }, start)
                }, completed = {
                    shouldRetry.swap(false)
                    subscriber.putCompletion()
                })

                currentDisposable.set(disposable)
            }
        }()

        // Clearing the flag means a retry already posted to the queue finds it false and starts
        // nothing.
        return@Signal ActionDisposable {
            currentDisposable.dispose()
            shouldRetry.swap(false)
        }
    }
}
