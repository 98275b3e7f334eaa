/*
 * Turns a Retrofit call into a Signal that runs the request only when subscribed and reports its
 * outcome to the subscriber. On each subscription the call is cloned and enqueued. The callback
 * then sends either the body followed by completion, or a single error. The disposable returned
 * for that subscription cancels the cloned call.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit.retrofit2

import android.util.Log
import com.selmenia.onlinesadik.gdk.ssignalkit.ActionDisposable
import com.selmenia.onlinesadik.gdk.ssignalkit.Signal
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class SSignalKit<T>(private val call: Call<T>, private val responseType: Type) {

    /**
     * A new Signal is built on each access, and each subscription clones the call, because a
     * Retrofit Call can be executed only once; this lets the same signal be subscribed to
     * repeatedly.
     */
    val signal: Signal<T, Throwable>
        get() = Signal { subscriber ->
            val newCall = call.clone()
            newCall.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>?, response: Response<T>?) {
                    val data = response?.body()
                    val reqUrl = call?.request()?.url()
                    // Every response, successful or not, is logged at error level with its URL,
                    // body, success flag and status code.
                    Log.e("REQ_URL", reqUrl.toString())
                    Log.e("RESP_SUCCESS", response?.body().toString())
                    Log.e("response?.isSuccessful", response?.isSuccessful.toString())
                    Log.e("response_code", response?.code().toString())

                    if (data != null) {
                        subscriber.putNext(data)
                        subscriber.putCompletion()
                    } else if (response?.isSuccessful != null && response.isSuccessful && responseType == Any::class.java) {
                        // A successful response without a body still emits a placeholder value
                        // where the endpoint's type is Any; a model's subscriber could not cast it
                        Log.e("RESP_SUCCESS", response.body().toString())
                        subscriber.putNext(Any() as T)
                        subscriber.putCompletion()
                    } else {
                        // Any other response with no body ends in an HttpException error, with no
                        // completion afterwards.
                        subscriber.putError(HttpException(response))
                    }

                }

                // Network and conversion failures arrive here and end the signal with the
                // throwable as its error.
                override fun onFailure(call: Call<T>?, t: Throwable?) {
                    Log.e("RESP_ERROR", t?.localizedMessage.toString())
                    subscriber.putError(t!!)
                }
            })

            // The original call is never enqueued itself; only the clone started above is
            // cancelled on dispose.
            return@Signal ActionDisposable { newCall.cancel() }
        }
}
