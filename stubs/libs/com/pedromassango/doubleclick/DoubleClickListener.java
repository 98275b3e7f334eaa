/*
 * Stand-in for the DoubleClick library (com.pedromassango:doubleclick), which no registry here
 * serves: what DoubleClick tells once it has told a single click from a double one.
 */
package com.pedromassango.doubleclick;

import android.view.View;

public interface DoubleClickListener {
    void onSingleClick(View view);

    void onDoubleClick(View view);
}
