/*
 * Screen that lists FAQ categories, opens a FAQ's details when one is tapped, and filters the list
 * from a search field. onCreateView inflates and binds the layout and injects the presenter.
 * onViewCreated then attaches this view, which makes the presenter load categories and call
 * showFAQCategoryList, and it also wires the adapter. The search button goes through the presenter
 * back to toggleSearchVisibility, while typing calls onSearchTextChanged directly. Both list
 * updates switch between the list and an empty placeholder based on the adapter's item count.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.FAQCategory;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.home.faq.FAQDetailsFragment;
import com.selmenia.onlinesadik.util.ViewUtil;

import java.util.List;

import javax.inject.Inject;

public class FAQListFragment extends BaseFragment implements FAQListMvpView {
    @Inject FAQListMvpPresenter presenter;

    @BindView(R.id.rootLayout) ViewGroup rootLayout;
    @BindView(R.id.placeholderGroup) Group placeholderGroup;
    @BindView(R.id.faqRecyclerView) RecyclerView faqRecyclerView;
    @BindView(R.id.searchEditText) EditText searchEditText;
    @BindView(R.id.searchImageView) ImageView searchImageView;
    @BindView(R.id.titleTextView) TextView titleTextView;

    /**
     * Created with the fragment rather than with the view, so the same adapter is reused if the
     * view is created again.
     */
    private FAQCategoryListAdapter mFAQCategoryListAdapter = new FAQCategoryListAdapter();

    public static FAQListFragment newInstance() {
        return new FAQListFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_faq_list, container, false);
        bindViews(view);
        // Injection happens only when the host activity is a BaseActivity.
        setupComponent();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching starts the category load, so showFAQCategoryList can arrive any time after
        // this.
        presenter.attachView(this);
        setupUI();
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        searchImageView.setOnClickListener(view -> presenter.onSearchButtonClick());
        mFAQCategoryListAdapter.setOnFAQItemClickListener((position, item, itemView) ->
                navigate(FAQDetailsFragment.newInstance(item)));
        faqRecyclerView.setAdapter(mFAQCategoryListAdapter);
    }

    @Override
    public void toggleSearchVisibility() {
        // The current visibility decides the direction: a visible search field is closed and a
        // hidden one is opened.
        boolean searchVisible = searchEditText.getVisibility() == View.VISIBLE;
        // Animates the title and search field visibility changes that follow.
        TransitionManager.beginDelayedTransition(rootLayout);
        titleTextView.setVisibility(searchVisible ? View.VISIBLE : View.GONE);
        searchEditText.setVisibility(searchVisible ? View.GONE : View.VISIBLE);
        if (searchVisible) {
            // Clearing the text fires onSearchTextChanged with an empty query, which restores the
            // full list before the field is hidden.
            searchEditText.setText("");
            ViewUtil.hideKeyboard(searchEditText);
        } else {
            searchEditText.requestFocus();
            ViewUtil.showKeyboard(searchEditText);
        }
    }

    @OnClick(R.id.backImageView) void onBackClick() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void showFAQCategoryList(List<FAQCategory> categories) {
        mFAQCategoryListAdapter.setItems(categories);
        // The count is read after setItems has applied any active search, so a query that matches
        // nothing also shows the placeholder.
        boolean noItems = mFAQCategoryListAdapter.getItemCount() == 0;
        placeholderGroup.setVisibility(noItems ? View.VISIBLE : View.GONE);
        faqRecyclerView.setVisibility(noItems ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(R.id.searchEditText) void onSearchTextChanged(CharSequence query) {
        // Every edit refilters the list; fewer than three characters show every category.
        mFAQCategoryListAdapter.setSearchQuery(query.toString());
        boolean noItems = mFAQCategoryListAdapter.getItemCount() == 0;
        placeholderGroup.setVisibility(noItems ? View.VISIBLE : View.GONE);
        faqRecyclerView.setVisibility(noItems ? View.GONE : View.VISIBLE);
    }
}
