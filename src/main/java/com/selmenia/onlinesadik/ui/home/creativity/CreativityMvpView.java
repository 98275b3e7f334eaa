/*
 * Operations the creativity presenter calls on its screen: closing, search toggling, sorting
 * dialog and label, list or grid layout, and items or an empty placeholder.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import com.selmenia.onlinesadik.data.model.CreativityItem;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

interface CreativityMvpView extends MvpView {

    void close();

    void toggleSearchVisibility();

    void showSortingDialog(boolean descent);

    void showPlaceholder();

    void setListViewType();

    void setGridViewType();

    void showContent(List<CreativityItem> list);

    void displayDescentSortingLabel(boolean descent);

}
