/*
 * Builds, but does not show, a themed dialog from string resource ids with an optional title, a
 * description and one button that dismisses the dialog. The caller must call show().
 */
package com.selmenia.onlinesadik.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmenia.onlinesadik.R;

public final class DialogFactory {

    public static Dialog createOneButtonDialog(Context context, int titleRes, int descRes, int actionStringRes) {
        Dialog dialog = new Dialog(context, R.style.OnlineSadikDialog);
        dialog.setContentView(R.layout.dialog_one_button);
        // Android resource ids are never 0, so 0 means "no title" and the title view is hidden.
        if (titleRes == 0) {
            dialog.findViewById(R.id.titleTextView).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.titleTextView)).setText(titleRes);
        }
        ((TextView) dialog.findViewById(R.id.descriptionTextView)).setText(descRes);
        ((TextView) dialog.findViewById(R.id.oneButtonTextView)).setText(actionStringRes);
        dialog.findViewById(R.id.oneButtonTextView).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }
}
