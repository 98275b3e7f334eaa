/*
 * Keeps one process-wide application context, plus a UIHandler and Preferences built from it, and
 * offers resource, theme, keyboard and main-thread posting helpers on top of them. init or
 * initApplication must run first. Until then the resource helpers return null or a default, the
 * handler calls do nothing, and reading preferences throws because it is lateinit. The Android ID
 * and the status bar height are looked up lazily and cached.
 */
package kz.quanono.uikit.tool

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.view.View

import com.google.gson.Gson
import com.selmenia.onlinesadik.data.local.Preferences
import com.selmenia.onlinesadik.gdk.Screen
import com.selmenia.onlinesadik.gdk.UIHandler

object UIKit {
    var appContext: Context? = null
        private set
    private var appHandler: UIHandler? = null
    private var statusBarHeight = 0
    lateinit var preferences: Preferences
        private set
    var applicationId: String? = null
        get() {
            // Only a non-null value is cached, so a null ANDROID_ID lookup is retried on the next
            // read.
            if (field != null) {
                return field
            }
            applicationId = Settings.Secure.getString(appContext?.contentResolver, Settings.Secure.ANDROID_ID)
            return field
        }
        private set

    fun getAppHandler(): UIHandler? {
        return appHandler
    }

    val context: Context?
        get() = appContext

    fun init(context: Context?) {
        // A null context is ignored once one is set, but a first call with null still runs and
        // builds Preferences with a null context.
        if (appContext != null && context == null) {
            return
        }

        // The three fields are written together under a lock on the UIKit class object, and the
        // readers do not take that lock.
        synchronized(this.javaClass) {
            appContext = context
            appHandler = context?.let { UIHandler(it) }
            preferences = Preferences(context, Gson())
        }
    }

    fun initApplication(context: Context) {
        initApplication(context, null)
    }

    fun initApplication(context: Context, after: Runnable?) {
        init(context)
        appHandler?.initApplication(after)
    }

    fun resetSizes() {
        Screen.init()
    }

    val statuBarHeight: Int
        get() {
            // The height is queried only on API 19 and above, and it is cached once non-zero; a
            // missing resource or absent context leaves 0, so the lookup repeats on each read.
            if (Build.VERSION.SDK_INT >= 19 && statusBarHeight == 0) {
                val resourceId = getResources()
                    ?.getIdentifier("status_bar_height", "dimen", "android") ?: 0

                if (resourceId > 0) {
                    statusBarHeight = getResources()?.getDimensionPixelSize(resourceId) ?: 0;
                }

            }
            return statusBarHeight
        }

    /**
     * Looks through at most one wrapper layer, so a ContextWrapper around a ContextWrapper around
     * an Activity yields null.
     */
    fun getContext(context: Context?): Activity? {
        return if (context is Activity) {
            context
        } else if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is Activity) {
                baseContext
            } else {
                null
            }
        } else {
            null
        }
    }

    fun showKeyboardDelayed(view: View) {
        appHandler?.showKeyboardDelayed(view)
    }

    fun hideKeyboard(view: View? = null) {
        appHandler?.hideKeyboard(view)
    }

    fun currentThemeDark(): Boolean {
        val uiEntry = getResources()?.configuration?.uiMode ?: 0
        // With no resources, uiMode falls back to 0, whose night bits are not UI_MODE_NIGHT_YES,
        // so this reports false.
        return uiEntry and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun getResources(): Resources? {
        val appContext = appContext ?: return null
        return appContext.resources
    }

    fun getString(resource: Int): String? {
        val resources = appContext?.resources ?: return null
        return resources.getString(resource)
    }

    fun getString(resource: Int, vararg formatArgs: Any?): String? {
        val resources = appContext?.resources ?: return null
        return resources.getString(resource, *formatArgs)
    }

    fun getDrawable(resource: Int): Drawable? {
        val resources = appContext?.resources ?: return null
        return resources.getDrawable(resource)
    }

    fun getOrientation(): Int {
        val resources = appContext?.resources ?: return Configuration.ORIENTATION_PORTRAIT
        return resources.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Runnables posted before init are dropped because the handler is still null.
     */
    fun post(r: Runnable) {
        appHandler?.post(r)
    }

    fun post(r: Runnable, delay: Long) {
        appHandler?.postDelayed(r, delay)
    }

    fun cancel(r: Runnable) {
        appHandler?.removeCallbacks(r)
    }
}
