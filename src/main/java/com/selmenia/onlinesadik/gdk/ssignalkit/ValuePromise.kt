/*
 * ValuePromise holds a current value and pushes each set to every callback registered through get.
 * Subscribing delivers the value at that moment, then later values. ignoreRepeated makes a set
 * equal to the current value notify nobody. Listeners are copied under the lock and called outside
 * it.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

class ValuePromise<T>(private var value: T, val ignoreRepeated: Boolean = false) {
    private var privateSubscriber: Subscriber<T, NoError>? = null
    private var lock: Any = Any()
    private val subscribers = Bag<(T) -> Unit>()

    fun set(value: T) {
        val listeners = synchronized(lock) {
            if(ignoreRepeated && this.value == value) {
                arrayListOf()
            } else {
                this.value = value
                subscribers.copyItems()
            }
        }
        listeners.forEach { it(value) }
    }

    fun get(): Signal<T, NoError> {
        return Signal<T, NoError> { subscriber ->
            privateSubscriber = subscriber
            var currentValue: T? = null
            var index: Int = -1
            synchronized(lock) {
                currentValue = value
                index = subscribers.add { subscriber.putNext(it) }
            }
            // A null current value is not delivered on subscribe.
            if(currentValue != null) {
                subscriber.putNext(currentValue!!)
            }
            ActionDisposable {
                synchronized(lock) {
                    // Removing by the index returned from add drops only this subscription.
                    subscribers.remove(index)
                }
            }
        }
    }

    /**
     * This completes only the last subscriber passed to get and then forgets it.
     */
    fun putCompletion() {
        privateSubscriber?.putCompletion()
        privateSubscriber = null
    }

}
