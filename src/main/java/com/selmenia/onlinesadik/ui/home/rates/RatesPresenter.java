/*
 * Drives the rates screen: attaching a view loads the rate list without a promo code, and applying
 * a new promo code reloads the list with it. Paying requests a payment URL for the selected rate,
 * opens it and closes the view. The selected rate and promo persist between calls, and paying does
 * nothing until a rate has been selected.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import android.text.TextUtils;

import com.selmenia.onlinesadik.data.model.Rate;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import java.util.Objects;

import javax.inject.Inject;

public class RatesPresenter extends BasePresenter<RatesView> {

    private Rate selectedRate;
    private String promo;

    @Inject
    RatesPresenter() {
    }

    @Override
    public void attachView(RatesView mvpView) {
        super.attachView(mvpView);
        getRates(null);
    }

    void onRateSelected(Rate rate) {
        this.selectedRate = rate;
        ifViewAttached(v -> v.setPayButtonVisible(true));
    }

    void onApplyPromoButtonClick(String promo) {
        // Applying the code already in use, including null again, is ignored, so the same list is
        // not requested twice.
        if (Objects.equals(this.promo, promo)) {
            return;
        }

        this.promo = promo;
        ifViewAttached(v -> v.setPayButtonVisible(false));
        getRates(promo);
    }

    void onPayButtonClick() {
        if (selectedRate == null) {
            return;
        }
        // An empty promo code is sent as no promo code
        if ((promo == null) || TextUtils.isEmpty(promo)) {
            promo = null;
        }

        subscribe(dataManager.getPaymentUrl(selectedRate.id, promo), response -> ifViewAttached(v -> {
            v.openUrl(response.url);
            v.close();
        }));
    }

    private void testPayment(String orderId) {
        subscribe(dataManager.testPayment(orderId), model -> ifViewAttached(RatesView::close));
    }

    private void getRates(String promo) {
        subscribe(dataManager.getRates(promo), rates -> ifViewAttached(v -> v.showRates(rates)));
    }
}
