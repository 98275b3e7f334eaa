/*
 * Screen operations the rates presenter calls: show rates, toggle paying, open the payment URL,
 * close.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import com.selmenia.onlinesadik.data.model.Rate;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

interface RatesView extends MvpView {

    void showRates(List<Rate> rates);

    void setPayButtonVisible(boolean visibility);

    void openUrl(String url);

    void close();
}
