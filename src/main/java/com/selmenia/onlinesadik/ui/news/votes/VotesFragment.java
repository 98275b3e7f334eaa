/*
 * Screen listing the answers of one poll with their vote counts, for the news item whose id
 * arrives in the fragment arguments. onCreateView inflates and binds the views, asks the host
 * activity's component to inject the presenter, builds the answers adapter, then attaches to the
 * presenter with the news id. The presenter later calls render with the loaded News and close when
 * the back icon is tapped.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;

import java.util.Objects;

import javax.inject.Inject;

public class VotesFragment extends BaseFragment implements VotesMvpView {

    private static final String ARG_NEWS_ID = "ARG_NEWS_ID";

    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.answersRecyclerView)
    RecyclerView answersRecyclerView;

    @Inject
    VotesPresenter presenter;

    private AnswersAdapter answersAdapter;

    /**
     * Stores the id in the arguments bundle so it survives the fragment being recreated;
     * onCreateView reads it back.
     */
    public static VotesFragment newInstance(int newsId) {
        VotesFragment fragment = new VotesFragment();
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
        View view = inflater.inflate(R.layout.fragment_poll_votes, container, false);
        bindViews(view);
        // Injection must come before attachView, which uses presenter; if the activity is not a
        // BaseActivity, presenter stays null and attachView fails with a NullPointerException.
        setupComponent();
        setupUI();
        // A fragment created without newInstance has no arguments and fails here instead of
        // silently loading id 0.
        Bundle arguments = Objects.requireNonNull(getArguments());
        int newsId = arguments.getInt(ARG_NEWS_ID);
        presenter.attachView(this, newsId);
        return view;
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        backImageView.setOnClickListener(v -> presenter.onBackButtonClick());
        answersAdapter = new AnswersAdapter();
        answersRecyclerView.setAdapter(answersAdapter);
    }

    @Override
    public void render(News news) {
        titleTextView.setText(news.title);
        // The checked id is set only when the user has answered; otherwise it keeps its earlier
        // value, -1 on the first render.
        if (news.answerId != null) {
            answersAdapter.setCheckedId(news.answerId);
        }
        // Comes after setCheckedId so the rows are bound with the current checked id.
        answersAdapter.setItems(news.answers);
    }

    @Override
    public void close() {
        // Does nothing when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

}
