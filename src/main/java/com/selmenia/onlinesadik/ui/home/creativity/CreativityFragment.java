/*
 * Screen listing creativity items that forwards each user action (back, search toggle, search
 * text, sorting, view type) to an injected presenter, and redraws itself when the presenter calls
 * back through the view interface. onCreateView inflates and binds the layout, injects the
 * presenter from the host activity and wires the listeners, and only then attaches the view.
 * Tapping an item opens a paging dialog on a copy of the adapter's current list. Content and
 * placeholder groups swap with animated transitions, and the grid switches between one and two
 * columns.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.CreativityItem;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.util.OnTransitionEndListener;
import com.selmenia.onlinesadik.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreativityFragment extends BaseFragment implements CreativityMvpView {

  @Inject CreativityPresenter presenter;

  @BindView(R.id.rootLayout) ViewGroup rootLayout;
  @BindView(R.id.backImageView) ImageView backImageView;
  @BindView(R.id.titleTextView) TextView titleTextView;
  @BindView(R.id.searchEditText) EditText searchEditText;
  @BindView(R.id.searchImageView) ImageView searchImageView;
  @BindView(R.id.placeholderGroup) Group placeholderGroup;
  @BindView(R.id.contentGroup) Group contentGroup;
  @BindView(R.id.sortingTextView) TextView sortingTextView;
  @BindView(R.id.viewTypeTextView) TextView viewTypeTextView;
  @BindView(R.id.itemsRecyclerView) RecyclerView itemsRecyclerView;

  private CreativitySortingDialog sortingDialog;
  private CreativityItemsAdapter itemsAdapter = new CreativityItemsAdapter();

  public static CreativityFragment newInstance() {
    return new CreativityFragment();
  }

  @Override protected Presenter getPresenter() {
    return presenter;
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_creativity, container, false);
    ButterKnife.bind(this, view);

    setupComponent();
    setupUI();

    presenter.attachView(this);

    return view;
  }

  /**
   * The presenter is injected only when the host is a BaseActivity; the presenter is used right
   * after this, so the fragment must be hosted by one.
   */
  private void setupComponent() {
    if (getActivity() instanceof BaseActivity) {
      BaseActivity activity = (BaseActivity) getActivity();
      activity.activityComponent().inject(this);
    }
  }

  private void setupUI() {
    backImageView.setOnClickListener(view -> presenter.onBackButtonClick());
    searchImageView.setOnClickListener(view -> presenter.onSearchButtonClick());
    sortingTextView.setOnClickListener(view -> presenter.onSortingButtonClick());
    viewTypeTextView.setOnClickListener(view -> presenter.onViewTypeButtonClick());

    itemsRecyclerView.setAdapter(itemsAdapter);

    itemsAdapter.setOnItemClickListener((position, item, holder) -> {
      // The dialog factory takes an ArrayList. Copying also keeps later adapter updates from
      // changing the pages of an open dialog.
      CreativityDialog dialog = CreativityDialog.newInstance(
          new ArrayList<>(itemsAdapter.getItems()),
          position);

      // Showing through the child fragment manager ties the dialog to this fragment.
      dialog.show(getChildFragmentManager(), "CreativityDialog");
    });
  }

  @OnTextChanged(R.id.searchEditText) void onSearchTextChanged(CharSequence text) {
    presenter.onSearchTextChanged(text.toString());
  }

  @Override public void close() {
    if (getActivity() != null) getActivity().onBackPressed();
  }

  /**
   * The visibility of the search field decides the direction. If it is visible, the search closes:
   * the title returns, the text clears and the keyboard hides. If it is hidden, the search opens:
   * the title hides, the field takes focus and the keyboard shows. Clearing the text fires the
   * text watcher, so the presenter also receives an empty query.
   */
  @Override public void toggleSearchVisibility() {
    boolean wasVisible = searchEditText.getVisibility() == View.VISIBLE;

    // This must come before the visibility changes so the transition captures and animates them.
    TransitionManager.beginDelayedTransition(rootLayout);

    titleTextView.setVisibility(wasVisible ? View.VISIBLE : View.GONE);
    searchEditText.setVisibility(wasVisible ? View.GONE : View.VISIBLE);

    if (wasVisible) {
      searchEditText.setText("");
      ViewUtil.hideKeyboard(searchEditText);
    } else {
      searchEditText.requestFocus();
      ViewUtil.showKeyboard(searchEditText);
    }
  }

  @Override public void showContent(List<CreativityItem> items) {
    setContentVisible(true);

    itemsAdapter.update(items);
    // Jumps to the top so a new result set is not shown at the old scroll offset.
    itemsRecyclerView.scrollToPosition(0);
  }

  @Override public void showPlaceholder() {
    // The placeholder is set visible here too because setContentVisible returns early when the
    // content is already hidden.
    setContentVisible(false);
    placeholderGroup.setVisibility(View.VISIBLE);
  }

  private void setContentVisible(boolean visible) {
    // Returns early when the content visibility already matches, so repeated calls start no
    // transition. For example, two showContent calls in a row animate only the first.
    if ((contentGroup.getVisibility() == View.VISIBLE) == visible) return;

    TransitionManager.beginDelayedTransition(rootLayout);

    contentGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    placeholderGroup.setVisibility(visible ? View.GONE : View.VISIBLE);
    Log.e("PLACE","PALCEHOLDER VISIBLE??? "+placeholderGroup.getVisibility());
  }

  @Override public void showSortingDialog(boolean descending) {
    // A detached fragment has no context, so nothing is shown.
    if (getContext() == null) return;

    // The dialog is created once and reused; its callback sends the chosen order to
    // presenter.onSubmitSorting.
    if (sortingDialog == null) {
      sortingDialog = new CreativitySortingDialog(getContext(), presenter::onSubmitSorting);
    }

    sortingDialog.show(descending);
  }

  @Override public void displayDescentSortingLabel(boolean descending) {
    // true shows the old_first label and false shows new_first.
    sortingTextView.setText(descending ? R.string.old_first : R.string.new_first);
  }

  @Override public void setGridViewType() {
    viewTypeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_grid_view, 0);
    setSpanCount(2);
  }

  @Override public void setListViewType() {
    viewTypeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_list_view, 0);
    setSpanCount(1);
  }

  /**
   * The view-type button stays unclickable until the span-change transition ends, so another tap
   * cannot start a new change mid-animation.
   */
  private void setSpanCount(int spanCount) {
    viewTypeTextView.setClickable(false);

    // A one-element array lets the lambda reach its own listener, so it can remove itself from the
    // transition after firing; a plain local could not be referenced inside its own initializer.
    OnTransitionEndListener[] transitionEndListener = new OnTransitionEndListener[1];
    transitionEndListener[0] = new OnTransitionEndListener(transition -> {
      transition.removeListener(transitionEndListener[0]);
      transitionEndListener[0] = null;
      viewTypeTextView.setClickable(true);
    });

    Transition transition = new AutoTransition().addListener(transitionEndListener[0]);
    TransitionManager.beginDelayedTransition(rootLayout, transition);

    RecyclerView.LayoutManager manager = itemsRecyclerView.getLayoutManager();
    // The span count changes only when the layout manager is a GridLayoutManager; with any other
    // manager the layout is left as is.
    if (manager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
      gridLayoutManager.setSpanCount(spanCount);
    }
  }
}
