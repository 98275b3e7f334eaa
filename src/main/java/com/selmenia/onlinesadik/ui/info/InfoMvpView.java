/*
 * View contract for the info screen: it receives the finished HTML text to display.
 */
package com.selmenia.onlinesadik.ui.info;

import com.selmenia.onlinesadik.ui.base.MvpView;

interface InfoMvpView extends MvpView {

    void showContent(String html);

}
