/*
 * Turns a list of payments into rows of the item_payment layout. BaseAdapter asks newViewHolder
 * for holders, and each holder fills its bound date, sum and month views from one payment in
 * updateView.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Payment;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class PaymentsAdapter extends BaseAdapter<Payment, PaymentsAdapter.ViewHolder> {

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.item_payment, parent);
    }

    static class ViewHolder extends BaseViewHolder<Payment> {

        @BindView(R.id.dateTextView)
        TextView dateTextView;
        @BindView(R.id.sumTextView)
        TextView sumTextView;
        @BindView(R.id.monthsTextView)
        TextView monthsTextView;

        /**
         * Shows the day, then the full month name in the device's default locale; in English, a
         * date on 5 March shows as "5 March". Each holder has one formatter and reuses it on every
         * rebind.
         */
        private final SimpleDateFormat outDateFormat = new SimpleDateFormat("d MMMM");

        ViewHolder(@LayoutRes int itemLayoutId, ViewGroup container) {
            super(itemLayoutId, container);
        }

        @Override
        public void updateView(Payment payment) {
            dateTextView.setText(format(outDateFormat, payment.getDate()));
            // The sum gets a plus prefix, so a sum of 1500 shows as "+ 1500".
            sumTextView.setText("+ " + payment.sum);
            monthsTextView.setText(String.valueOf(payment.month));
        }

        @Nullable
        private String format(DateFormat format, Date date) {
            // Any formatting exception, such as one caused by a null date, gives null. TextView
            // shows null as empty text, so the row binds with a blank date instead of failing.
            try {
                return format.format(date);
            } catch (Exception e) {
                return null;
            }
        }
    }

}
