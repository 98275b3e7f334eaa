package com.selmenia.onlinesadik.ui.base;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * Entry point for image loading in the calendar screens; it hands on to Glide's own request
 * manager for the given context.
 */
public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
