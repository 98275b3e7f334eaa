/*
 * Callback the FAQ detail presenter uses to hand a loaded FAQ to the screen.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import com.selmenia.onlinesadik.data.model.FAQ;
import com.selmenia.onlinesadik.ui.base.MvpView;

interface FAQDetailsMvpView extends MvpView {
    void showFAQDetails(FAQ faq);
}
