/*
 * Drives the news details screen: it loads one news item by id, shows it, and passes votes, likes,
 * comments and complaints to the data manager. Results are republished on the shared message
 * streams so other screens stay in step. The view must be attached through the two-argument
 * attachView that takes the news id. The loaded item is cached in a field that the click handlers
 * change in place, so those handlers rely on the load having finished. Two flags track whether the
 * comment input and the add-comment button are showing, and they feed the show and hide calls sent
 * to the view.
 */
package com.selmenia.onlinesadik.ui.news.details;

import android.text.TextUtils;

import com.selmenia.onlinesadik.data.model.Answer;
import com.selmenia.onlinesadik.data.model.ComplaintType;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.model.NewsComment;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsMvpView> {

    private final MessagesProvider messagesProvider;
    /**
     * Null until getNewsById emits; after that, every handler reads and changes this same object.
     */
    private News news;

    /**
     * True from onAddCommentButtonClick until onSendCommentButtonClick; addComment receives its
     * negation.
     */
    private boolean commentInputVisible;
    /**
     * Whether the add-comment button should show once the input closes; recomputed on load, on
     * each incoming comment and on each removal.
     */
    private boolean addCommentButtonVisible;

    @Inject
    NewsDetailsPresenter(MessagesProvider messagesProvider) {
        super();
        this.messagesProvider = messagesProvider;
    }

    /**
     * Throws every time, so callers must supply the news id through the package-private overload.
     */
    @Override
    @Deprecated
    public void attachView(NewsDetailsMvpView mvpView) {
        throw new RuntimeException("You shouldn't use deprecated attach method");
    }

    /**
     * Registers three subscriptions, and each callback acts only while a view is attached.
     */
    void attachView(NewsDetailsMvpView mvpView, int newsId) {
        super.attachView(mvpView);

        // A new comment on this news always makes the add button visible; comments on other news
        // are skipped. The second argument tells the view whether the comment input is hidden.
        observe(messagesProvider.newsCommentsIncoming, comment -> ifViewAttached(v -> {
            if (comment.newsId != newsId) return;
            addCommentButtonVisible = true;
            v.addComment(comment, !commentInputVisible);
        }));

        observe(messagesProvider.newsCommentsRemoving, comment -> ifViewAttached(v -> {
            // Based on news.comments as loaded rather than on the removal itself; false while news
            // has not loaded yet.
            addCommentButtonVisible = news != null && news.comments != null && news.comments.size() > 0;
            v.removeComment(comment);
        }));

        subscribe(dataManager.getNewsById(newsId), news -> ifViewAttached(v -> {
            this.news = news;
            boolean commentsPresent = news.comments != null && news.comments.size() > 0;
            // Publishes the fresh item so other newsUpdate subscribers see the current version.
            messagesProvider.newsUpdate.onNext(news);
            // Needs both permission and at least one comment; for example, allowed with 0 comments
            // gives false.
            addCommentButtonVisible = news.commentsAllowed && commentsPresent;
            v.showDetails(news, dataManager.getPreferences().getUser(), addCommentButtonVisible);
        }));
    }

    void onBackButtonClick() {
        ifViewAttached(NewsDetailsMvpView::close);
    }

    void onVoteCountClick() {
        ifViewAttached(v -> v.openVotesScreen(news.id));
    }

    /**
     * Copies the four poll fields from the vote response into the cached news, then republishes
     * the response and refreshes the header.
     */
    void onAnswerButtonClick(Answer answer) {
        subscribe(dataManager.vote(answer.id), data -> ifViewAttached(v -> {
            news.answerId = data.answerId;
            news.answerCount = data.answerCount;
            news.answers = data.answers;
            news.voted = data.voted;
            messagesProvider.newsUpdate.onNext(data);
            v.updateHeader();
        }));
    }

    /**
     * Same field copy as voting, applied after the vote on this news is withdrawn.
     */
    void onUnVoteButtonClick() {
        subscribe(dataManager.unVote(news.id), data -> ifViewAttached(v -> {
            news.answerId = data.answerId;
            news.answerCount = data.answerCount;
            news.answers = data.answers;
            news.voted = data.voted;
            messagesProvider.newsUpdate.onNext(data);
            v.updateHeader();
        }));
    }

    /**
     * A repeat like is ignored locally. On success the count is bumped here rather than reloaded,
     * so 5 becomes 6, and the news id is broadcast on newsLike.
     */
    void onLikeButtonClick() {
        if (news.isLike) {
            return;
        }
        subscribe(dataManager.likeNews(news.id), model -> {
            news.isLike = true;
            news.likeCount++;
            messagesProvider.newsLike.onNext(news.id);
            ifViewAttached(NewsDetailsMvpView::updateHeader);
        });
    }

    void onAddCommentButtonClick() {
        ifViewAttached(v -> {
            commentInputVisible = true;
            v.showCommentInput();
        });
    }

    /**
     * The dialog gets a callback that sends the entered text as a complaint against this comment.
     */
    void onComplainClick(NewsComment comment) {
        ifViewAttached(v -> v.showComplainDialog(text -> sendComplaint(comment, text)));
    }

    /**
     * On success the comment goes out on newsCommentsRemoving, and the subscriber in attachView
     * removes it from this view.
     */
    void onRemoveCommentClick(NewsComment comment) {
        subscribe(dataManager.removeNewsComment(comment.id), () -> {
            messagesProvider.newsCommentsRemoving.onNext(comment);
        });
    }

    private void sendComplaint(NewsComment comment, String text) {
        subscribe(dataManager.sendComplaint(text, ComplaintType.COMMENT, comment.id),
                  model -> ifViewAttached(NewsDetailsMvpView::onSendComplaint));
    }

    /**
     * Null or empty text is dropped. The input is hidden before the request. This method never
     * adds the comment to the view; the incoming-comment subscription in attachView does that.
     */
    void onSendCommentButtonClick(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ifViewAttached(v -> {
            commentInputVisible = false;
            v.hideCommentInput(addCommentButtonVisible);
        });
        subscribe(dataManager.addCommentToNews(news.id, text), true);
    }
}
