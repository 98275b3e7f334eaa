/*
 * Checks the Signal operators by driving a source's subscriber by hand. Each test builds a Source,
 * chains an operator and a start call with value, error and completion callbacks, pushes values or
 * errors through the captured subscriber, and asserts what reached the callbacks. Source records
 * the subscriber it was started with and whether its disposable ran, so a test can tell when the
 * chain let go of it. The last test sends two bodiless 204 replies from a MockWebServer through
 * Retrofit with SSignalKitCallAdapterFactory, and compares an Any-typed call with a model-typed
 * one.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

import com.selmenia.onlinesadik.AppRunner
import com.selmenia.onlinesadik.data.model.BaseModel
import com.selmenia.onlinesadik.gdk.ssignalkit.retrofit2.SSignalKitCallAdapterFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.GET

/** The rules of the Signal operators that the marketplace and calendar screens rest on. */
@RunWith(AppRunner::class)
class SignalOperatorsTest {

    /** A signal whose subscriber the test drives by hand. */
    private class Source<T, E> {
        /**
         * Set only when the signal is started, and tests dereference it with !!, so start must
         * come before any putNext or putError.
         */
        var subscriber: Subscriber<T, E>? = null
        /**
         * Turned true by the ActionDisposable below, which lets a test see that disposing the
         * chain reached the source itself.
         */
        var disposed = false
        /**
         * Each start hands its subscriber over and returns a disposable that only raises the flag;
         * a second start would overwrite the stored subscriber.
         */
        val signal = Signal<T, E> { s ->
            subscriber = s
            ActionDisposable { disposed = true }
        }
    }

    @Test
    fun catchSwitchesToTheFallbackOnErrorAndPassesValuesAndCompletion() {
        val values = mutableListOf<Int>()
        var completed = false
        val source = Source<Int, String>()
        // The fallback turns the error into a single of its length: "boom" has 4 characters, so
        // the list gets 1 then 4, and the fallback's completion reaches the outer completion
        // callback.
        source.signal.catch { error -> single(error.length, "") }
            .start({ values.add(it) }, { }, { completed = true })
        source.subscriber!!.putNext(1)
        source.subscriber!!.putError("boom")
        assertEquals(listOf(1, 4), values)
        assertTrue(completed)
    }

    @Test
    fun combineLatestWaitsForEverySourceThenEmitsEachChange() {
        val a = Source<Int, NoError>()
        val b = Source<String, NoError>()
        val pairs = mutableListOf<Pair<Int, String>>()
        var errors = 0
        combineLatest(null, a.signal, b.signal).start({ pairs.add(it) }, { errors++ })
        a.subscriber!!.putNext(1)
        // With only the first source holding a value, nothing can pair yet.
        assertTrue(pairs.isEmpty())
        b.subscriber!!.putNext("x")
        // Once the second source gives "x", the latest values pair as 1 to "x"; the first source's
        // 2 then pairs with the kept "x".
        a.subscriber!!.putNext(2)
        assertEquals(listOf(1 to "x", 2 to "x"), pairs)
        assertEquals(0, errors)
    }

    @Test
    fun takeCompletesAtTheCountAndSingleGivesOneValue() {
        val values = mutableListOf<Int>()
        var completions = 0
        val source = Source<Int, NoError>()
        // take(2) passes 1 and 2, completes once, and lets nothing through for the 3 and 4 pushed
        // after it.
        source.signal.take(2).start({ values.add(it) }, null, { completions++ })
        (1..4).forEach { source.subscriber!!.putNext(it) }
        assertEquals(listOf(1, 2), values)
        assertEquals(1, completions)

        var single: String? = null
        var singleCompleted = false
        // The asserts follow start with no waiting, so single gives its value and completion
        // within start.
        single("one", "").start({ single = it }, null, { singleCompleted = true })
        assertEquals("one", single)
        assertTrue(singleCompleted)
    }

    @Test
    fun deliverOnMainQueueHandsValuesToTheMainLooperLater() {
        val values = mutableListOf<Int>()
        val source = Source<Int, NoError>()
        source.signal.deliverOnMainQueue().start { values.add(it) }
        // The value is put from a worker thread that is joined, so at the check it has been handed
        // off but not yet run; idling the main looper runs it.
        Thread { source.subscriber!!.putNext(7) }.apply { start(); join() }
        assertTrue(values.isEmpty())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(7), values)
        assertTrue(Queue.mainQueue().isCurrent())
    }

    @Test
    fun disposeStopsDeliveryAndDisposesTheSource() {
        val values = mutableListOf<Int>()
        val source = Source<Int, NoError>()
        // map sits between the source and the subscriber, so disposal has to pass through it to
        // reach the source.
        val disposable = source.signal.map { it * 10 }.start { values.add(it) }
        source.subscriber!!.putNext(1)
        disposable.dispose()
        // Without stopped delivery this put would add 20 to the list.
        source.subscriber!!.putNext(2)
        assertEquals(listOf(10), values)
        assertTrue(source.disposed)
        assertFalse(values.contains(20))
    }

    private interface Api {
        @DELETE("any/") fun any(): Signal<Any, Throwable>
        @GET("model/") fun model(): Signal<BaseModel, Throwable>
    }

    /** A successful reply without a body (204) gives Any a placeholder, and a model an error. */
    @Test
    fun emptyReplyGivesAPlaceholderOnlyWhereTheTypeIsAny() {
        // One 204 reply per call, taken in the order the calls are made.
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(204))
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addCallAdapterFactory(SSignalKitCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java)
        // Callbacks may run on another thread, so results go into a blocking queue polled with a
        // five-second limit.
        val results = LinkedBlockingQueue<Any>()
        api.any().start({ results.add("next") }, { results.add(it) }, { results.add("completed") })
        assertEquals("next", results.poll(5, TimeUnit.SECONDS))
        assertEquals("completed", results.poll(5, TimeUnit.SECONDS))
        // With a model type and no body, the error callback gets an HttpException that carries the
        // 204 code.
        api.model().start({ model: BaseModel -> results.add(model) }, { results.add(it) })
        assertEquals(204, (results.poll(5, TimeUnit.SECONDS) as HttpException).code())
        server.shutdown()
    }
}
