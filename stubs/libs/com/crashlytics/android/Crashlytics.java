/*
 * Stand-in for Crashlytics (com.crashlytics.android), which no registry here serves. Crash
 * reports went to an outside service; this kit sends nothing and leaves crashes to the app's own
 * handler and the system log.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    protected void onStart(Context context) {
        Log.i("Crashlytics", "Crash reporting is off: no report service here");
    }
}
