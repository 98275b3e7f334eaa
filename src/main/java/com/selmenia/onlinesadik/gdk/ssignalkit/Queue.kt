package com.selmenia.onlinesadik.gdk.ssignalkit

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * Runs blocks one after another on one thread: the main thread for mainQueue(), a background
 * thread of its own for a queue made with a name.
 */
class Queue private constructor(private val looper: Looper) {

    /**
     * Starts a background thread that runs this queue's blocks.
     */
    constructor(name: String) : this(HandlerThread(name).apply { start() }.looper)

    /**
     * Posts to the queue's thread, at once or after delay milliseconds.
     */
    class Dispatcher internal constructor(private val handler: Handler) {
        fun postRunnable(runnable: Runnable, delay: Long = 0) {
            if (delay > 0) {
                handler.postDelayed(runnable, delay)
            } else {
                handler.post(runnable)
            }
        }
    }

    val queue = Dispatcher(Handler(looper))

    /**
     * Always posts, even when called on this queue's thread, so f runs after the caller returns.
     */
    fun async(f: () -> Unit) {
        queue.postRunnable(Runnable { f() })
    }

    fun isCurrent(): Boolean = Looper.myLooper() == looper

    companion object {
        private val main: Queue by lazy { Queue(Looper.getMainLooper()) }

        fun mainQueue(): Queue = main
    }
}
