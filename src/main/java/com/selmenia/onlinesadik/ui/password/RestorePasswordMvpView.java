/*
 * Callbacks the presenter uses to advance the screen: code entry, new password, logged in.
 */
package com.selmenia.onlinesadik.ui.password;

import com.selmenia.onlinesadik.ui.base.MvpView;

public interface RestorePasswordMvpView extends MvpView {

    void openCodeInput();

    void successLogin();

    void successfulCheckedCode();
}
