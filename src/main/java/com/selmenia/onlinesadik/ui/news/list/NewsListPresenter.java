/*
 * Loads news from dataManager with the current sort and type, caches the result in newsList, and
 * pushes it to the view. The cache is kept in step with MessagesProvider streams for incoming,
 * removed and updated news, likes, and comment counts. Loaded items are reported to the server as
 * viewed. Click handlers from the adapter call dataManager and send the resulting item back to the
 * view. attachView subscribes to all streams first and then starts the first load.
 */
package com.selmenia.onlinesadik.ui.news.list;

import com.selmenia.onlinesadik.data.model.Answer;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter;
import com.selmenia.onlinesadik.ui.news.pager.NewsPagerModel;
import com.selmenia.onlinesadik.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class NewsListPresenter extends BasePresenter<NewsListMvpView> {

    private final MessagesProvider messagesProvider;

    /**
     * Null until the first load completes, and the handlers that need it return early until then;
     * each load replaces it wholesale.
     */
    private List<News> newsList;

    /**
     * Used for every load; it stays at "desc" with no type until setSortAndType changes it.
     */
    private String sort = "desc";
    private String type = null;

    @Inject
    NewsListPresenter(MessagesProvider messagesProvider) {
        this.messagesProvider = messagesProvider;
    }

    @Override
    public void attachView(NewsListMvpView mvpView) {
        super.attachView(mvpView);

        // A pager state change re-sends view marks only for cached items not yet viewed.
        observe(NewsPagerModel.getInstance().state, state -> viewNewsIfNeeded(newsList, false));
        observe(messagesProvider.newsIncoming, news -> addOrRemoveItem(news, true));
        // The removal event carries only an id; an id missing from the cache resolves to null,
        // which addOrRemoveItem ignores.
        observe(messagesProvider.newsRemoving, newsId -> addOrRemoveItem(getNews(newsId.intValue()), false));
        observe(messagesProvider.newsUpdate, news -> ifViewAttached(view -> view.updateItem(news)));
        observe(messagesProvider.newsLike, newsId -> increaseLikeCount(newsId));
        observe(messagesProvider.newsCommentsIncoming, comment -> increaseCommentCount(comment.newsId));
        observe(messagesProvider.newsCommentsRemoving, comment -> decreaseCommentCount(comment.newsId));

        getNews(true);
    }

    private void addOrRemoveItem(News news, boolean add) {
        if (news == null) {
            return;
        }
        if (newsList == null) {
            return;
        }
        // The cache and the view change together and only while a view is attached; with no view,
        // the event is dropped entirely.
        ifViewAttached(view -> {
            if (add) {
                // contains uses News.equals, so an incoming item equal to a cached one is ignored
                // instead of being added twice.
                if (!newsList.contains(news)) {
                    newsList.add(0, news);
                    view.addItem(news);
                    viewNewsIfNeeded(Collections.singletonList(news), false);
                }
            } else {
                if (newsList.contains(news)) {
                    newsList.remove(news);
                    view.removeItem(news);
                }
            }
        });
    }

    private News getNews(int newsId) {
        return ListUtils.firstOrNull(newsList, n -> n.id == newsId);
    }

    private void increaseLikeCount(int newsId) {
        updateNewsItem(newsId, news -> {
            // Repeated like events count once: with likeCount 4, two events leave it at 5.
            if (!news.isLike) {
                news.isLike = true;
                news.likeCount++;
            }
        });
    }

    private void increaseCommentCount(int newsId) {
        updateNewsItem(newsId, news -> news.commentCount++);
    }

    private void decreaseCommentCount(int newsId) {
        updateNewsItem(newsId, news -> news.commentCount--);
    }

    /**
     * Mutates the cached object in place, then asks the view to redraw it; only the first item
     * with the id is touched.
     */
    private void updateNewsItem(int newsId, Action1<News> action) {
        if (newsList != null) {
            for (News news : newsList) {
                if (news.id == newsId) {
                    action.call(news);
                    ifViewAttached(view -> view.updateItem(news));
                    break;
                }
            }
        }
    }

    public void setSortAndType(String sortValue, String typeValue) {
        this.sort = sortValue;
        this.type = typeValue;
        getNews(true);
    }

    private void getNews(boolean needShowProgressIndicator) {
        // The cache is set inside the attached-view callback. An empty result shows the
        // placeholder, and a non-empty one is shown and then marked as viewed with force.
        subscribe(dataManager.getNews(sort, type), news -> ifViewAttached(view -> {
            this.newsList = news;

            view.hideActivityIndicator();

            if (news.isEmpty()) {
                view.showPlaceholder();
            } else {
                view.showNews(news);
                viewNewsIfNeeded(news, true);
            }
        }), needShowProgressIndicator);
    }

    /**
     * Collects the ids to report as viewed: all items when force is set, otherwise only those with
     * isView false. For example, isView values of true, false and false without force give two
     * ids.
     */
    private void viewNewsIfNeeded(List<News> news, boolean force) {
        if (!isPageShown()) {
            return;
        }
        if (news == null || news.isEmpty()) {
            return;
        }

        List<Integer> ids = new ArrayList<>();
        for (News item : news) {
            if (!item.isView || force) {
                ids.add(item.id);
            }
        }

        if (ids.size() > 0) {
            // After the server accepts, each reported item is flagged and republished on
            // newsUpdate; the subscription in attachView then sends it to view.updateItem.
            subscribe(dataManager.viewNews(ids), result -> {
                for (News n : news) {
                    if (ids.contains(n.id)) {
                        n.isView = true;
                        messagesProvider.newsUpdate.onNext(n);
                    }
                }
            }, false);
        }
    }

    /**
     * Returns true, so the page check in viewNewsIfNeeded never stops it.
     */
    private boolean isPageShown() {
        return true;
    }

    void onSwipeToRefresh() {
        // Passes false, so no progress indicator is requested; the swipe layout shows its own
        // spinner.
        getNews(false);
    }

    void onVoteCountClick(News news) {
        ifViewAttached(view -> view.openVotesScreen(news.id));
    }

    void onAnswerButtonClick(Answer item) {
        // The server returns the updated News, and the view replaces the row with the same id.
        subscribe(dataManager.vote(item.id), news -> ifViewAttached(view -> view.updateItem(news)));
    }

    void onUnVoteButtonClick(News item) {
        subscribe(dataManager.unVote(item.id), news -> ifViewAttached(view -> view.updateItem(news)));
    }

    void onLikeButtonClick(News item) {
        // An already-liked item makes no request; otherwise the local item is changed only after
        // the like succeeds.
        if (item.isLike) {
            return;
        }
        subscribe(dataManager.likeNews(item.id), success -> {
            item.isLike = true;
            item.likeCount++;
            ifViewAttached(view -> view.updateItem(item));
        });
    }

    void onDetailsButtonClick(News news) {
        ifViewAttached(view -> view.openNewsDetails(news.id));
    }
}
