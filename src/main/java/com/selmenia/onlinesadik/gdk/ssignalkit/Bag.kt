package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * Items kept in insertion order under keys that add hands out and remove takes back. Keys are
 * never reused. Not synchronized: callers lock around it.
 */
class Bag<T> {
    private var nextKey = 0
    private val items = LinkedHashMap<Int, T>()

    fun add(item: T): Int {
        val key = nextKey++
        items[key] = item
        return key
    }

    fun remove(key: Int) {
        items.remove(key)
    }

    fun copyItems(): ArrayList<T> = ArrayList(items.values)
}
