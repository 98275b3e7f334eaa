/*
 * Callbacks the payments presenter uses to drive its screen: show a list of payments, show an
 * empty-state placeholder, or close.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import com.selmenia.onlinesadik.data.model.Payment;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

public interface PaymentsMvpView extends MvpView {

    void showPayments(List<Payment> payments);

    void showPlaceholder();

    void close();
}
