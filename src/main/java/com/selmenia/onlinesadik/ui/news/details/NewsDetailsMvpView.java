/*
 * Contract the details presenter uses to drive the screen: show the item, rebind its header, add
 * or remove comments, toggle the comment input, handle complaints and navigate away.
 */
package com.selmenia.onlinesadik.ui.news.details;

import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.model.NewsComment;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.MvpView;

import rx.functions.Action1;

interface NewsDetailsMvpView extends MvpView {

    void close();

    /**
     * addCommentButtonVisible decides whether the floating add button is shown or hidden.
     */
    void showDetails(News news, User currentUser, boolean addCommentButtonVisible);

    void updateHeader();

    void addComment(NewsComment comment, boolean addCommentButtonVisible);

    void showCommentInput();

    /**
     * showAddCommentButton decides whether the floating button comes back once the input closes.
     */
    void hideCommentInput(boolean showAddCommentButton);

    void showComplainDialog(Action1<String> onOkClickListener);

    void onSendComplaint();

    void removeComment(NewsComment comment);

    void openVotesScreen(int newsId);
}
