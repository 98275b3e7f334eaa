/*
 * Screen showing the news list. On view creation it binds the views, injects the presenter through
 * the host activity's component, builds an adapter whose callbacks are presenter methods, and then
 * attaches itself to the presenter. The presenter drives the screen through the NewsListMvpView
 * methods, which this class forwards to the adapter or to the placeholder. It also listens for a
 * global update-news notification that carries a new sort and type and triggers a reload.
 */
package com.selmenia.onlinesadik.ui.news.list;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.news.details.NewsDetailsFragment;
import com.selmenia.onlinesadik.ui.news.votes.VotesFragment;
import com.selmenia.onlinesadik.util.NotificationCenter;

import java.util.List;

import javax.inject.Inject;

public class NewsListFragment extends BaseFragment implements NewsListMvpView, NotificationCenter.NotificationCenterDelegate {

    private static final String ARG_POLLS_MODE = "ARG_POLLS_MODE";

    @BindView(R.id.rootLayout)
    ViewGroup rootLayout;
    @BindView(R.id.placeholderGroup)
    Group placeholderGroup;
    @BindView(R.id.placeholderTextView)
    TextView placeholderTextView;
    @BindView(R.id.swipeToRefreshLayout)
    SwipeToRefreshLayout swipeToRefreshLayout;
    @BindView(R.id.newsListRecyclerView)
    RecyclerView newsListRecyclerView;

    @Inject
    NewsListPresenter presenter;

    private NewsListAdapter newsListAdapter;

    public NewsListPresenter getMainPresenter() {
        return (NewsListPresenter) getPresenter();
    }

    public static NewsListFragment newInstance() {
        return new NewsListFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        bindViews(view);
        setupComponent();
        setupUI();
        presenter.attachView(this);
        return view;
    }

    private void setupComponent() {
        // Injection happens only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        newsListAdapter = new NewsListAdapter(
                presenter::onAnswerButtonClick,
                presenter::onVoteCountClick,
                presenter::onUnVoteButtonClick,
                presenter::onLikeButtonClick,
                presenter::onDetailsButtonClick);
        newsListRecyclerView.setAdapter(newsListAdapter);

        swipeToRefreshLayout.setOnRefreshListener(direction -> presenter.onSwipeToRefresh());

        // Delivered to didReceivedNotification below.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.eventUpdateNews);
    }

    @Override
    public void showNews(List<News> items) {
        // Hides the placeholder and stops the refresh spinner before diffing the new list into the
        // adapter.
        setPlaceholderVisible(false);
        swipeToRefreshLayout.setRefreshing(false);
        newsListAdapter.update(items);
    }

    @Override
    public void showPlaceholder() {
        swipeToRefreshLayout.setRefreshing(false);
        newsListAdapter.clear();
        setPlaceholderVisible(true);
    }

    private void setPlaceholderVisible(boolean value) {
        // Returns early when the visibility already matches, so no transition starts for a change
        // that would not happen.
        boolean visible = placeholderGroup.getVisibility() == View.VISIBLE;
        if (visible == value) {
            return;
        }
        TransitionManager.beginDelayedTransition(rootLayout);
        placeholderGroup.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addItem(News item) {
        // Inserts at position 0, matching the presenter, which adds incoming items to the front of
        // its own list.
        newsListAdapter.addItem(0, item);
    }

    @Override
    public void removeItem(News item) {
        newsListAdapter.removeItem(item);
    }

    @Override
    public void updateItem(News item) {
        newsListAdapter.update(item);
    }

    @Override
    public void openNewsDetails(int newsId) {
        navigate(NewsDetailsFragment.newInstance(newsId));
    }

    @Override
    public void openVotesScreen(int newsId) {
        navigate(VotesFragment.newInstance(newsId));
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.eventUpdateNews) {
            // Expects at least two arguments: sort first, then type. String.valueOf turns a null
            // argument into the text "null".
            String sort = String.valueOf(args[0]);
            String type = String.valueOf(args[1]);
            if (getPresenter() != null) {
                presenter.setSortAndType(sort, type);
            }
        }
    }
}
