/*
 * Stand-in for the Fabric SDK (io.fabric.sdk.android), which no registry here serves. Fabric
 * started the app's outside services (its kits); here it starts the stand-in kits, which talk to
 * no outside service.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    /** Starts each kit with the application's context. */
    public static Fabric with(Context context, Kit... kits) {
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        for (Kit kit : kits) {
            kit.onStart(appContext);
        }
        return new Fabric();
    }
}
