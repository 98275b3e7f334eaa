/*
 * Contract the votes presenter uses to drive the screen: render shows a loaded news poll, and
 * close leaves the screen.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.ui.base.MvpView;

interface VotesMvpView extends MvpView {

    void render(News news);

    void close();

}
