/*
 * Stand-in for the Fabric SDK (io.fabric.sdk.android), which no registry here serves: one of the
 * services that Fabric.with starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    /** Called once by Fabric.with with the application's context. */
    protected abstract void onStart(Context context);
}
