/*
 * Builds new signals from existing ones by mapping, filtering, error mapping, switching to the
 * latest inner signal, and suppressing repeated values. Each operator returns a Signal whose start
 * subscribes to the source and forwards errors and completion, converted only by mapError. Most
 * operators return the source's disposable as their own. Neither switchToLatest nor
 * distinctUntilChanged forwards values directly: one routes them through a queue state, the other
 * through a stored last value.
 */
package com.selmenia.onlinesadik.gdk.ssignalkit

/**
 * Each source value becomes an inner signal through f, and switchToLatest flattens those inner
 * signals.
 */
fun <T, R, E> Signal<T, E>.mapToSignal(f: (T) -> Signal<R, E>): Signal<R, E> =
	Signal<Signal<R, E>, E> { s ->
		return@Signal this@mapToSignal.start({ value -> s.putNext(f(value)) }, { error -> s.putError(error)}, { s.putCompletion()})
	}
		.switchToLatest()

fun <T, E> Signal<Signal<T, E>, E>.switchToLatest(): Signal<T, E> = Signal<T, E> { target ->
	val q = SignalQueueState(target, false, false)
	// Inner signals go to q, while outer errors go straight to target.
	val d = this@switchToLatest.start({ value ->
		q.enqueueSignal(value)
	}, { error -> target.putError(error) }, {
		q.beginCompletion()
	})

	// The outer disposable is given to q only after start returns, and q is returned as this
	// subscription's disposable.
	q.beginWithDisposable(d)
	return@Signal q
}

fun <T, R, E> Signal<T, E>.map(f: (T) -> R): Signal<R, E> =
	Signal<R, E> { subscriber ->
		return@Signal this@map.start({ value ->
			subscriber.putNext(f(value))
		}, { error -> subscriber.putError(error) }, { subscriber.putCompletion() })
	}

fun <T, E> Signal<T, E>.filter(f: (T) -> Boolean): Signal<T, E> =
	Signal<T, E> { subscriber ->
		return@Signal this@filter.start({ value ->
			if (f(value)) {
				subscriber.putNext(value)
			}
		}, { error -> subscriber.putError(error) }, { subscriber.putCompletion() })
	}

fun <T, E, R> Signal<T, E>.mapError(f: (E) -> R): Signal<T, R> =
	Signal<T, R> { subscriber ->
		return@Signal this@mapError.start ({ value ->
			subscriber.putNext(value)
		}, { error -> subscriber.putError(f(error)) }, { subscriber.putCompletion() })
	}

// Forwards a value only when it differs from the last forwarded one
fun <T, E> distinctUntilChanged(signal: Signal<T, E>): Signal<T, E> {
	return Signal<T, E> { subscriber ->
		val context = Atomic<DistinctUntilChangedContext<T?>>(DistinctUntilChangedContext())

		// For inputs 1, 1, 2, 1, the output is 1, 2, 1.
		return@Signal signal.start({ value ->
			if (context.with { context ->
					if (context.value != null && context.value == value) {
						false
					} else {
						context.value = value
						true
					}
				}) {
				subscriber.putNext(value)
			}
		}, { error -> subscriber.putError(error) }, {
			subscriber.putCompletion()
		})
	}
}

fun <T, E> Signal<T, E>.distinctUntilChanged(isEqual: (T, T) -> Boolean) : Signal<T, E> {
	return Signal<T, E> { subscriber ->
		val context = Atomic<DistinctUntilChangedContext<T?>>(DistinctUntilChangedContext())

		return@Signal this@distinctUntilChanged.start({ value ->
			if (context.with { context ->
					if (context.value != null && isEqual(context.value!!, value)) {
						false
					} else {
						context.value = value
						true
					}
				}) {
				subscriber.putNext(value)
			}
		}, { error -> subscriber.putError(error) }, {
			subscriber.putCompletion()
		})
	}
}
