/*
 * Shows a modal spinner: a dialog without blur whose bound indicator view runs a rotation
 * animation while the dialog is visible. The animation object is loaded once and reused; it starts
 * when the views are first created, restarts on later shows, and is cleared on dismiss, through
 * the create, show and dismiss hooks that the blurring base dialog calls.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;

public final class ActivityIndicatorDialog extends BlurDialog {

    private final Animation indicatorAnimation;
    @BindView(R.id.activity_indicator) View activityIndicator;

    public ActivityIndicatorDialog(Context context) {
        // Passing true turns blurring off and selects the non-fullscreen popup theme in the base
        // class.
        super(context, true);
        indicatorAnimation = initAnimation(context);
    }

    @Override
    protected void doOnCreate() {
        startAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the dialog has handled back itself, the press is forwarded to the host activity
        // found by unwrapping the context, so one back press also acts on the screen beneath.
        final Activity activity = getActivity(getContext());
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    protected void doOnShow() {
        // On the first show this hook runs before onCreate has bound activityIndicator, so the
        // field is still null; doOnCreate starts the animation in that case instead.
        if (isCreated()) {
            startAnimation();
        }
    }

    @Override
    protected void doOnDismiss() {
        stopAnimation();
    }

    private Animation initAnimation(Context context) {
        final Animation indicatorAnimation = AnimationUtils.loadAnimation(context, R.anim.rotation);
        // A linear interpolator keeps the rotation speed constant through each cycle instead of
        // easing in and out.
        indicatorAnimation.setInterpolator(new LinearInterpolator());
        return indicatorAnimation;
    }

    private void startAnimation() {
        activityIndicator.startAnimation(indicatorAnimation);
    }

    private void stopAnimation() {
        activityIndicator.clearAnimation();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_activity_indicator;
    }
}
