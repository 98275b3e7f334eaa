/*
 * Lets Retrofit service methods declared to return Signal<X, ...> get an adapter whose response
 * type is X. For any other return type the factory returns null, so Retrofit moves on to its other
 * factories.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit.retrofit2

import com.selmenia.onlinesadik.gdk.ssignalkit.Signal
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic
import retrofit2.CallAdapter
import retrofit2.Retrofit

class SSignalKitCallAdapterFactory private constructor() : CallAdapter.Factory() {
    override fun get(
        returnType: Type?,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): CallAdapter<*, *>? {
        try {
            // A plain, non-generic return type fails this cast, and the catch then returns null.
            val type = returnType as ParameterizedType
            if (type.rawType != Signal::class.java) {
                return null
            }

            val responseType = type.actualTypeArguments[0]
            return SSignalKitCallAdapter<Any>(responseType)
        } catch (e: Exception) {
            return null
        }

    }

    companion object {

        @JvmStatic fun create(): SSignalKitCallAdapterFactory {
            return SSignalKitCallAdapterFactory()
        }
    }
}
