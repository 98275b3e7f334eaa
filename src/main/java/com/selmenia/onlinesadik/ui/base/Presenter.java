package com.selmenia.onlinesadik.ui.base;

/**
 * Every presenter in the app must implement this interface, indicating the MvpView type that
 * wants to be attached with. The view is attached when the screen is ready and detached when it
 * goes away.
 */
public interface Presenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
