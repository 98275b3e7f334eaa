/*
 * Holds the search query, sort direction and layout mode for the creativity screen, and reloads
 * items from dataManager whenever the query or sort changes. Attaching a view starts a load with
 * progress. Each load first drops earlier subscriptions, so only the latest result reaches the
 * view. The view then gets a placeholder for an empty result or the list otherwise.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.util.Log;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import java.util.Objects;

import javax.inject.Inject;

public class CreativityPresenter extends BasePresenter<CreativityMvpView> {

    /**
     * Null means no text filter; only onSearchTextChanged sets it.
     */
    private String query;

    private boolean descent = false;
    private boolean listViewType = false;

    @Inject
    CreativityPresenter() {
    }

    @Override
    public void attachView(CreativityMvpView mvpView) {
        super.attachView(mvpView);
        loadItems(true);
    }

    void onBackButtonClick() {
        ifViewAttached(CreativityMvpView::close);
    }

    void onSearchButtonClick(){
        ifViewAttached(CreativityMvpView::toggleSearchVisibility);
    }

    void onSearchTextChanged(String newQuery) {
        // Queries shorter than 3 characters are treated as no query
        if (newQuery.length() < 3) {
            newQuery = null;
        }
        // Typing "ab" then "a" maps both to null, so nothing reloads; "abc" then "abcd" reloads
        // without a progress indicator.
        if (!Objects.equals(query, newQuery)) {
            query = newQuery;
            loadItems(false);
        }
    }

    void onSortingButtonClick() {
        ifViewAttached(mvpView -> mvpView.showSortingDialog(descent));
    }

    void onSubmitSorting(boolean newDescent) {
        if (descent != newDescent) {
            ifViewAttached(mvpView -> {
                // Descent changes only while a view is attached; a choice made with no view is
                // dropped.
                descent = newDescent;
                mvpView.displayDescentSortingLabel(descent);
                loadItems(true);
            });
        }
    }

    void onViewTypeButtonClick() {
        ifViewAttached(mvpView -> {
            listViewType = !listViewType;
            if (listViewType) {
                mvpView.setListViewType();
            }
            else {
                mvpView.setGridViewType();
            }
        });
    }

    private void loadItems(boolean showProgress) {
        // Clearing first stops a slower earlier request from overwriting the result of a newer
        // query or sort.
        disposables.clear();
        subscribe(
                dataManager.getCreativityItems(query, descent),
                loadedItems -> ifViewAttached(
                        mvpView -> {
                            Log.e("LOADED", "DATA LOADED " + loadedItems.toString());
                            Log.e("LOADED", "DATA LOADED " + mvpView.toString());

                            // The result is handled inside ifViewAttached, so it is discarded if
                            // the view detached while loading.
                            if (loadedItems.isEmpty()) {

                                mvpView.showPlaceholder();
                            }
                            else {
                                mvpView.showContent(loadedItems);
                            }
                        }
                ),
                showProgress
        );
    }
}
