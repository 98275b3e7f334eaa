package com.selmenia.onlinesadik.util;

import android.transition.Transition;

import rx.functions.Action1;

/**
 * Transition listener for callers that only care when the transition ends. The action gets the
 * transition, so it can remove this listener from it.
 */
public class OnTransitionEndListener implements Transition.TransitionListener {

    private final Action1<Transition> onTransitionEnd;

    public OnTransitionEndListener(Action1<Transition> onTransitionEnd) {
        this.onTransitionEnd = onTransitionEnd;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        onTransitionEnd.call(transition);
    }

    // The other stages are of no interest.

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
