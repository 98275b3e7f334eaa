/*
 * Four Signal operators move work to another thread. deliverOn and deliverOnMainQueue still
 * subscribe on the caller's thread, but they re-post each next, error and completion event to the
 * target. runOnMainQueue and runOn instead move the call to start itself. They return a
 * MetaDisposable that holds a cancel flag until start has run and the upstream disposable after
 * that.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

import kz.quanono.uikit.tool.UIKit

/**
 * Each event gets its own queue.async call, so events reach the subscriber in the order the queue
 * runs them, while the source's start still runs at once on the subscribing thread.
 */
fun <T, E> Signal<T, E>.deliverOn(queue: Queue): Signal<T, E> {
    return Signal { subscriber ->
        this.start(next = { next ->
            queue.async {
                subscriber.putNext(next)
            }
        }, error = { error ->
            queue.async {
                subscriber.putError(error)
            }
        }, completed = {
            queue.async {
                subscriber.putCompletion()
            }
        })
    }
}

/**
 * This works like deliverOn, but every event goes through UIKit.post instead of a Queue.
 */
fun <T, E> Signal<T, E>.deliverOnMainQueue(): Signal<T, E> {
    return Signal { subscriber ->
        this.start(next = { next ->
            UIKit.post {
                subscriber.putNext(next)
            }
        }, error = { error ->
            UIKit.post {
                subscriber.putError(error)
            }
        }, completed = {
            UIKit.post {
                subscriber.putCompletion()
            }
        })
    }
}

fun <T, E> Signal<T, E>.runOnMainQueue(): Signal<T, E> {
    return Signal { subscriber ->
        var cancelled = false
        val disposable = MetaDisposable()
        // Disposing before the posted start runs skips subscribing altogether.
        disposable.set(ActionDisposable {
            cancelled = true
        })
        UIKit.post {
            if (!cancelled) {
                // The upstream disposable replaces the flag, so disposing later reaches the
                // running subscription.
                disposable.set(this.start(next = { next ->
                    subscriber.putNext(next)
                }, error = { error ->
                    subscriber.putError(error)
                }, completed = {
                    subscriber.putCompletion()
                }))
            }
        }
        disposable
    }
}

fun <T, E> Signal<T, E>.runOn(queue: Queue): Signal<T, E> {
    return Signal { subscriber ->
        if (queue.isCurrent()) {
            this.start(next = { next ->
                subscriber.putNext(next)
            }, error = { error ->
                subscriber.putError(error)
            }, completed = {
                subscriber.putCompletion()
            })
        } else {
            var cancelled = false
            val disposable = MetaDisposable()
            // Disposing before the queued start runs skips subscribing altogether.
            disposable.set(ActionDisposable {
                cancelled = true
            })
            queue.async {
                if (!cancelled) {
                    disposable.set(this.start(next = { next ->
                        subscriber.putNext(next)
                    }, error = { error ->
                        subscriber.putError(error)
                    }, completed = {
                        subscriber.putCompletion()
                    }))
                }
            }
            disposable
        }
    }
}
