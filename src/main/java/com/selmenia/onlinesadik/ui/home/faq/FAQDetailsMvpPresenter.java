/*
 * Presenter for the FAQ detail screen: getFaqDetails subscribes to the data manager's request for
 * one FAQ and passes the result on only while a view is attached.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import com.selmenia.onlinesadik.data.model.FAQ;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class FAQDetailsMvpPresenter extends BasePresenter<FAQDetailsMvpView> {
    @Inject
    FAQDetailsMvpPresenter() {
    }

    void getFaqDetails(long faqId) {
        subscribe(
                dataManager.getFaqDetails(faqId),
                faq -> ifViewAttached(view -> view.showFAQDetails(faq))
        );
    }
}
