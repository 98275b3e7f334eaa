/*
 * Base for dialogs that blur and tint the host activity while they are open. Subclasses supply a
 * layout and optional create, show and dismiss hooks; the final onCreate, show and dismiss inflate
 * and bind the layout, post the blur onto the activity's decor view, and on dismiss remove the
 * blur or cancel a blur step still waiting to run. The created and blurred flags and the pending
 * runnable track where a dialog is in this cycle across repeated show and dismiss calls.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selmenia.onlinesadik.R;

import jp.wasabeef.blurry.Blurry;

public abstract class BlurDialog extends Dialog {

    /**
     * ARGB tint drawn by Blurry over the blurred activity.
     */
    private static final int BLUR_COLOR = 0xB3000000;

    private boolean blurred;
    private boolean created;
    private boolean blurredOff;
    private Runnable pendingBlur;

    protected BlurDialog(Context context) {
        this(context, false);
    }

    protected BlurDialog(Context context, boolean blurredOff) {
        // The flag chooses the theme and also decides, in onCreate, show and dismiss, whether any
        // blur is added.
        super(context, blurredOff ? R.style.PopupTheme : R.style.PopupThemeFullscreen);
        this.blurredOff = blurredOff;
    }

    /**
     * Walks the chain of ContextWrapper base contexts until an Activity is found; returns null
     * when the chain ends without one, and then no blur is added.
     */
    protected final Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    protected final boolean isCreated() {
        return created;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        if (!blurredOff) {
            addBlur();
        }
        doOnCreate();
        created = true;
    }

    @Override
    public final void show() {
        // On the first show onCreate has not run yet and will add the blur itself; on later shows
        // the blur removed by dismiss is added again.
        if (created) {
            if (!blurred && !blurredOff) {
                addBlur();
            }
        }
        doOnShow();
        super.show();
    }

    @Override
    public final void dismiss() {
        // The blur is removed if the posted blur step has already run; otherwise that step is cancelled.
        if (blurred) {
            removeBlur();
        } else if (pendingBlur != null) {
            final View decorView = getDecorView(getActivity(getContext()));
            if (decorView != null) {
                decorView.removeCallbacks(pendingBlur);
            }
            pendingBlur = null;
        }
        doOnDismiss();
        super.dismiss();
    }

    protected void doOnCreate() {}

    protected void doOnShow() {}

    protected void doOnDismiss() {}

    protected abstract int getLayoutRes();

    private void addBlur() {
        final Activity activity = getActivity(getContext());
        final View decorView = getDecorView(activity);
        if (decorView instanceof ViewGroup) {
            pendingBlur = () -> {
                pendingBlur = null;
                Blurry.with(activity)
                        .color(BLUR_COLOR)
                        .animate(500)
                        .onto((ViewGroup) decorView);
                blurred = true;
            };
            decorView.post(pendingBlur);
        }
    }

    private void removeBlur() {
        final View decorView = getDecorView(getActivity(getContext()));
        if (decorView instanceof ViewGroup) {
            Blurry.delete((ViewGroup) decorView);
            blurred = false;
        }
    }

    private View getDecorView(Activity activity) {
        return activity != null ? activity.getWindow().getDecorView() : null;
    }
}
