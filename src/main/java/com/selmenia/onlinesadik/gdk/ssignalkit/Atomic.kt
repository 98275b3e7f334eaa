package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * A value read and changed only under its lock.
 */
class Atomic<T>(private var value: T) {
    private val lock = Any()

    /**
     * Returns what f computes from the current value.
     */
    fun <R> with(f: (T) -> R): R = synchronized(lock) {
        f(value)
    }

    /**
     * Replaces the value with f of it and returns the new value.
     */
    fun modify(f: (T) -> T): T = synchronized(lock) {
        value = f(value)
        value
    }

    /**
     * Sets the value and returns the one it replaced.
     */
    fun swap(value: T): T = synchronized(lock) {
        val previous = this.value
        this.value = value
        previous
    }
}
