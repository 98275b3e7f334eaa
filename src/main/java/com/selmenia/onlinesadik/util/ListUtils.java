package com.selmenia.onlinesadik.util;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Returns the first item the predicate accepts, or null when none does or the list is null.
     */
    public static <T> T firstOrNull(List<T> list, Func1<T, Boolean> predicate) {
        int index = firstIndex(list, predicate);
        return index != -1 ? list.get(index) : null;
    }

    /**
     * Returns the position of the first item the predicate accepts, or -1 when none does or the
     * list is null.
     */
    public static <T> int firstIndex(List<T> list, Func1<T, Boolean> predicate) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (predicate.call(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The values of the array in the order of their keys.
     */
    public static <T> List<T> toList(LongSparseArray<T> array) {
        List<T> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }
}
