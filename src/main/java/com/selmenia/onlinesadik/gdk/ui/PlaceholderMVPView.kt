/*
 * A do-nothing MvpView: every display call is ignored, getString returns an empty string and
 * hasInternetConnection reports false, so code that needs an MvpView can run without a screen.
 */
package com.selmenia.onlinesadik.gdk.ui

import com.selmenia.onlinesadik.ui.base.MvpView

class PlaceholderMVPView : MvpView {

    override fun showActivityIndicator() {

    }

    override fun getString(resId: Int): String {
        return ""
    }

    override fun hideActivityIndicator() {

    }

    override fun hasInternetConnection(): Boolean {
        return false
    }

    override fun showErrorDialog(message: String) {

    }

    override fun showErrorDialog(messageResId: Int) {

    }

    override fun showAlertDialog(message: String) {

    }

    override fun showAlertDialog(message: String, title: String) {

    }

    override fun showAlertDialog(messageResId: Int) {

    }

    override fun showAlertDialog(messageResId: Int, titleResId: Int) {

    }

    override fun showUnknownErrorDialog() {

    }
}
