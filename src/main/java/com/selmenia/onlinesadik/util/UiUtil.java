package com.selmenia.onlinesadik.util;

import android.content.Context;

public final class UiUtil {

    private UiUtil() {
    }

    /**
     * Width of the area the app can draw in, without the system bars, in the current orientation.
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
