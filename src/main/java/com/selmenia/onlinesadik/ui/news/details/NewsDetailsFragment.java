/*
 * Screen for a single news item. On view creation it binds views, injects the presenter from the
 * host activity and then attaches the presenter with the news id taken from the arguments. The
 * presenter drives the screen through the NewsDetailsMvpView callbacks: showDetails builds the
 * list adapter wired to presenter methods, and later calls add or remove comments, rebind the
 * header, toggle the inline comment input or open the complaint dialog. The floating add button is
 * hidden while the input is shown and reappears only when the presenter asks for it.
 */
package com.selmenia.onlinesadik.ui.news.details;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.model.NewsComment;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.dialogs.ComplainDialog;
import com.selmenia.onlinesadik.ui.news.votes.VotesFragment;
import com.selmenia.onlinesadik.util.ViewUtil;

import java.util.Objects;

import javax.inject.Inject;

import rx.functions.Action1;

public class NewsDetailsFragment extends BaseFragment implements NewsDetailsMvpView {

    /**
     * Argument key under which newInstance stores the news id that onCreateView reads back.
     */
    private static final String ARG_NEWS_ID = "ARG_NEWS_ID";

    @Inject
    NewsDetailsPresenter presenter;

    @BindView(R.id.rootLayout)
    ViewGroup rootLayout;
    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.newsDetailsRecyclerView)
    RecyclerView newsDetailsRecyclerView;
    @BindView(R.id.addCommentGroup)
    Group addCommentGroup;
    @BindView(R.id.commentEditText)
    EditText commentEditText;
    @BindView(R.id.sendCommentButton)
    ImageButton sendCommentButton;
    @BindView(R.id.addCommentButton)
    FloatingActionButton addCommentButton;

    private NewsDetailsAdapter newsDetailsAdapter;

    /**
     * Arguments must come from here, because onCreateView throws through requireNonNull when they
     * are absent.
     */
    public static NewsDetailsFragment newInstance(int newsId) {

        NewsDetailsFragment fragment = new NewsDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NEWS_ID, newsId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news_details, container, false);

        ButterKnife.bind(this, view);

        // Injection must precede attachView, and the host must be a BaseActivity, or the presenter
        // field stays unset. Binding must precede setupUI, which uses the bound views.
        setupComponent();
        setupUI();

        presenter.attachView(NewsDetailsFragment.this,
                Objects.requireNonNull(getArguments()).getInt(ARG_NEWS_ID));

        return view;
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {

        backImageView.setOnClickListener(v -> presenter.onBackButtonClick());

        // The text is read when the button is clicked, not when the listener is set.
        sendCommentButton.setOnClickListener(v -> presenter.onSendCommentButtonClick(commentEditText.getText().toString()));
        addCommentButton.setOnClickListener(v -> presenter.onAddCommentButtonClick());

        initKeyboardFieldUpper(commentEditText);
    }

    @Override
    public void close() {
        // Ignored once the fragment is detached from its activity.
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    @Override
    public void showDetails(News news, User user, boolean addCommentButtonVisible) {

        titleTextView.setText(news.title);

        // A new adapter is built on each call, replacing any earlier list state. The floating
        // button and the in-list add button both lead to onAddCommentButtonClick.
        newsDetailsAdapter = new NewsDetailsAdapter(news, user,
                presenter::onAnswerButtonClick,
                presenter::onVoteCountClick,
                presenter::onUnVoteButtonClick,
                presenter::onLikeButtonClick,
                presenter::onAddCommentButtonClick,
                presenter::onComplainClick,
                presenter::onRemoveCommentClick);

        newsDetailsRecyclerView.setAdapter(newsDetailsAdapter);

        if (addCommentButtonVisible) {
            addCommentButton.show();

        } else {
            addCommentButton.hide();
        }
    }

    @Override
    public void updateHeader() {
        if (newsDetailsAdapter != null) {
            // Rebinds only the header row; comment rows are left untouched.
            newsDetailsAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void addComment(NewsComment comment, boolean addCommentButtonVisible) {

        // Ignored until showDetails has created the adapter.
        if (newsDetailsAdapter == null) return;

        newsDetailsAdapter.addComment(comment);

        if (addCommentButtonVisible) {
            addCommentButton.show();

        } else {
            addCommentButton.hide();
        }
    }

    @Override
    public void showCommentInput() {

        addCommentButton.hide();

        // Must come before the visibility change so the group appears with an animation.
        TransitionManager.beginDelayedTransition(rootLayout);
        addCommentGroup.setVisibility(View.VISIBLE);

        // Deferred to a later UI pass so the newly visible field can take focus before the
        // keyboard opens.
        commentEditText.post(() -> {
            commentEditText.requestFocus();
            ViewUtil.showKeyboard(commentEditText);
        });
    }

    @Override
    public void hideCommentInput(boolean showAddCommentButton) {

        // The keyboard is hidden and the text cleared on every call, but the floating button
        // returns only when requested.
        ViewUtil.hideKeyboard(commentEditText);
        if (showAddCommentButton) {
            addCommentButton.show();
        }

        TransitionManager.beginDelayedTransition(rootLayout);
        commentEditText.setText("");
        addCommentGroup.setVisibility(View.GONE);
    }

    @Override
    public void showComplainDialog(Action1<String> onOkClickListener) {
        // Skipped when detached, since the dialog needs a context.
        if (getContext() == null) return;
        new ComplainDialog(getContext(), onOkClickListener).show();
    }

    @Override
    public void onSendComplaint() {
        toast(R.string.complain_success);
    }

    @Override
    public void removeComment(NewsComment comment) {
        if (newsDetailsAdapter == null) return;
        newsDetailsAdapter.removeComment(comment);
    }

    @Override
    public void openVotesScreen(int newsId) {
        // Opens the votes screen for the given news id through the base fragment's navigate.
        navigate(VotesFragment.newInstance(newsId));
    }
}
