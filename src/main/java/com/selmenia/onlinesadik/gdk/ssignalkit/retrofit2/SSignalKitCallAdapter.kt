/*
 * Retrofit call adapter that reports the given response type for body conversion and turns each
 * call into an SSignalKit Signal, typed as Any.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit.retrofit2

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class SSignalKitCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Any> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<T>): Any {
        val signalKitResponse = SSignalKit(call, responseType)
        return signalKitResponse.signal
    }
}
