/*
 * Callbacks the FAQ list presenter makes on its screen: toggle the search field and show
 * categories.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import com.selmenia.onlinesadik.data.model.FAQCategory;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

interface FAQListMvpView extends MvpView {
  void toggleSearchVisibility();

  void showFAQCategoryList(List<FAQCategory> categories);
}
