/*
 * Requests payments from the inherited data manager when a view attaches, and turns the back click
 * into a close call on the view.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class PaymentsPresenter extends BasePresenter<PaymentsMvpView> {

    @Inject
    PaymentsPresenter() {
    }

    @Override
    public void attachView(PaymentsMvpView mvpView) {
        super.attachView(mvpView);
        subscribe(dataManager.getPayments(),
                payments -> ifViewAttached(view -> {
                    // An empty result shows the placeholder rather than an empty list. Results
                    // reach the view only through ifViewAttached.
                    if (payments.isEmpty()) {
                        view.showPlaceholder();
                    } else {
                        view.showPayments(payments);
                    }
                })
        );
    }

    void onBackButtonClick() {
        // The back click is passed on only through ifViewAttached.
        ifViewAttached(PaymentsMvpView::close);
    }
}
