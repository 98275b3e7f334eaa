/*
 * Callbacks the splash presenter uses to route the user onward.
 */
package com.selmenia.onlinesadik.ui.splash;

import com.selmenia.onlinesadik.ui.base.MvpView;

public interface SplashMvpView extends MvpView {

    void goToMain();

    void goToLogin(boolean delayed);

}
