/*
 * Loads one news item for the votes screen, passes it to the view, and turns back taps into close.
 * Views must attach through the two-argument attachView with a news id; the one-argument version
 * throws.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class VotesPresenter extends BasePresenter<VotesMvpView> {

    @Inject
    VotesPresenter() {
    }

    @Override
    @Deprecated
    public void attachView(VotesMvpView mvpView) {
        throw new RuntimeException("You shouldn't use deprecated attach method");
    }

    void attachView(VotesMvpView mvpView, int newsId) {
        super.attachView(mvpView);
        // The loaded news is rendered only if a view is still attached when it arrives.
        subscribe(dataManager.getNewsById(newsId), news -> ifViewAttached(mvpView1 -> mvpView1.render(news)));
    }

    void onBackButtonClick() {
        ifViewAttached(VotesMvpView::close);
    }

}
