/*
 * Runs application setup and keyboard show/hide on the main thread through a Handler bound to the
 * context's main looper. The message codes come from a shared counter during companion
 * initialization, so they are 0, 1 and 2 in declaration order.
 */
package com.selmenia.onlinesadik.gdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View

class UIHandler(context: Context): Handler(context.mainLooper) {
    companion object {
        private var flag = 0

        private val INIT_APPLICATION = flag++
        private val SHOW_KEYBOARD = flag++
        private val HIDE_KEYBOARD = flag++
    }

    fun initApplication(after: Runnable?) {
        // On the main thread, setup runs at once; otherwise the Runnable travels in the message's
        // obj and runs from handleMessage.
        if(Looper.myLooper() == Looper.getMainLooper())
            __initApplication(after)
        else
            sendMessage(Message.obtain(this, INIT_APPLICATION, 0, 0, after))
    }
    fun showKeyboardDelayed(view: View) {
        // Showing is postponed 120 ms, while hideKeyboard is queued with no delay, so a hide
        // posted within that window runs before the show.
        sendMessageDelayed(Message.obtain(this, SHOW_KEYBOARD, view), 120)
    }
    fun hideKeyboard(view: View? = null) {
        sendMessageDelayed(Message.obtain(this, HIDE_KEYBOARD, view), 0)
    }

    override fun handleMessage(message: Message) {
        when(message.what) {
            INIT_APPLICATION -> __initApplication(message.obj as Runnable?)
            SHOW_KEYBOARD -> {
                Log.e("SHOW", "SHOW KEYBOARD")
                // The safe cast passes null to Keyboard when obj is not a View.
                Keyboard.show(message.obj as? View)
            }
            HIDE_KEYBOARD -> Keyboard.hide(message.obj as? View)
        }
    }

    private fun __initApplication(after: Runnable?) {
    }

}
