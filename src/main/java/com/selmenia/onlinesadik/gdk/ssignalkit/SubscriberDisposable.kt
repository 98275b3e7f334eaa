package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * A disposable which, when disposed, makes sure the subscriber it's
 * attached to will not receive any new values.
 *
 * @param subscriber The subscriber to mark as disposed
 * @param disposable A disposable that is disposed in this disposable's [dispose] call after the subscriber is disposed
 */
internal class SubscriberDisposable<T, E>(private val subscriber: Subscriber<T, E>, private val disposable: Disposable): Disposable() {
    override fun dispose() {
        // Terminating first keeps values emitted during the inner disposal from reaching the
        // callbacks.
        subscriber.markTerminatedWithoutDisposal()
        disposable.dispose()
    }
}
