/*
 * View contract for the login screen: called once sign-in succeeds for an allowed user type.
 */
package com.selmenia.onlinesadik.ui.login;

import com.selmenia.onlinesadik.ui.base.MvpView;

public interface LoginMvpView extends MvpView {

    void onLoginSucceed();

}
