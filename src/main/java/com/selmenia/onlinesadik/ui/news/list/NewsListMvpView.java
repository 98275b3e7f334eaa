/*
 * Operations the presenter calls on the news list screen: show the full list or a placeholder,
 * insert, remove or update one item, and open details or votes by news id.
 */
package com.selmenia.onlinesadik.ui.news.list;

import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

interface NewsListMvpView extends MvpView {

    void showNews(List<News> news);

    void showPlaceholder();

    void addItem(News news);

    void removeItem(News news);

    void updateItem(News item);

    void openNewsDetails(int newsId);

    void openVotesScreen(int newsId);
}
