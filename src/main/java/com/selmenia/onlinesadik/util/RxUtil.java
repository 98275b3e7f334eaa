package com.selmenia.onlinesadik.util;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class RxUtil {

    private RxUtil() {
    }

    /**
     * Maps value on the io scheduler and hands the result to onSuccess on the main thread. A
     * failing mapper is only logged, and onSuccess is then not called.
     */
    public static <T, R> Disposable justMap(T value, Function<T, R> mapper, Consumer<R> onSuccess) {
        return Single.just(value)
                .map(mapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, Throwable::printStackTrace);
    }
}
