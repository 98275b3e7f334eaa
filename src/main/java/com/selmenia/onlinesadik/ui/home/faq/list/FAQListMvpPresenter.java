/*
 * Every attachView loads the categories from dataManager and passes them to the view if it is
 * still attached. The search button click asks the view to toggle the search field.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class FAQListMvpPresenter extends BasePresenter<FAQListMvpView> {
    @Inject
    FAQListMvpPresenter() {
    }

    @Override
    public void attachView(FAQListMvpView view) {
        super.attachView(view);
        getFaqCategories();
    }

    void onSearchButtonClick() {
        ifViewAttached(FAQListMvpView::toggleSearchVisibility);
    }

    private void getFaqCategories() {
        subscribe(dataManager.getFaqCategories(), categories -> ifViewAttached(view -> view.showFAQCategoryList(categories)));
    }
}
