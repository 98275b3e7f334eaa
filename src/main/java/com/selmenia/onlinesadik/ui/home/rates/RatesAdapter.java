/*
 * Lists rate plans as single-choice rows. The adapter keeps the index of the chosen row; a click
 * moves the choice, redraws the old and new rows, and reports the chosen Rate to the callback
 * given to the constructor. onBindViewHolder passes each row its Rate plus whether it is the
 * chosen one. The holder then shows the term, the price and, when there is a discount, the
 * original price and the discount label.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Rate;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

import java.util.List;

import rx.functions.Action1;

class RatesAdapter extends BaseAdapter<Rate, RatesAdapter.ViewHolder> {

    /**
     * The index of the checked row, or NO_POSITION when nothing is chosen. Only one row can be
     * checked at a time.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    RatesAdapter(Action1<Rate> onRateSelectedAction) {
        // Example: row 2 is chosen and row 0 is clicked. old becomes 2 and selectedPosition
        // becomes 0. Rows 2 and 0 rebind, so row 2 unchecks and row 0 checks. Clicking the chosen
        // row again rebinds it and reports the same Rate again.
        mOnItemClickListener = (position, item, view) -> {
            int oldSelectedPosition = selectedPosition;
            selectedPosition = position;
            // Before the first click, old is NO_POSITION.
            notifyItemChanged(oldSelectedPosition);
            notifyItemChanged(position);
            // The Rate is read from mItems at the clicked index, so the index must be valid for
            // the current list.
            onRateSelectedAction.call(mItems.get(position));
        };
    }

    /**
     * Left empty so outside code cannot replace the listener that tracks the selection.
     */
    @Override
    @Deprecated
    public void setOnItemClickListener(OnItemClickListener<Rate> listener) {
        // Clicks are handled by the listener set up in the constructor
    }

    @Override
    public void setItems(List<Rate> items) {
        // Selection is cleared before the new list goes in, so an index from the old list does not
        // check a row of the new one.
        selectedPosition = RecyclerView.NO_POSITION;
        super.setItems(items);
    }

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.item_rate_plan, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passing the selection state on every bind keeps recycled holders from showing a stale
        // check.
        holder.updateView(mItems.get(position), position == selectedPosition);
    }

    static class ViewHolder extends BaseViewHolder<Rate> {

        @BindView(R.id.radioButton)
        RadioButton radioButton;
        @BindView(R.id.termTextView)
        TextView termTextView;
        @BindView(R.id.originPriceTextView)
        TextView originPriceTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.discountTextView)
        TextView discountTextView;

        ViewHolder(@LayoutRes int itemLayoutId, ViewGroup container) {
            super(itemLayoutId, container);
        }

        void updateView(Rate rate, boolean isSelected) {
            Context context = getContext();
            Resources resources = context.getResources();
            // A discount of zero or less counts as no discount.
            boolean hasDiscount = rate.discount > 0;
            radioButton.setChecked(isSelected);
            radioButton.setText(rate.name);
            // getQuantityString picks the plural form by the quantity and also uses it as the
            // format argument. A term of 3 fills the template with 3 in the form the device's
            // language uses for 3.
            String term = resources.getQuantityString(R.plurals.rate_plan_term, rate.term, rate.term);
            termTextView.setText(term);
            // Example: price 1000, discount 10, discountPrice 900. The main price shows 900, the
            // original price view shows "1000", and the discount label is formatted with 10.
            int price = hasDiscount ? rate.discountPrice : rate.price;
            String priceStr = resources.getQuantityString(R.plurals.rate_plan_price, price, price);
            priceTextView.setText(priceStr);
            // Both branches set visibility explicitly because holders are recycled. Otherwise a
            // row reused from a discounted rate would keep showing the old original price and
            // discount.
            if (hasDiscount) {
                originPriceTextView.setText(String.valueOf(rate.price));
                String discountStr = context.getString(R.string.rate_plan_discount, rate.discount);
                discountTextView.setText(discountStr);
                originPriceTextView.setVisibility(View.VISIBLE);
                discountTextView.setVisibility(View.VISIBLE);
            } else {
                originPriceTextView.setVisibility(View.GONE);
                discountTextView.setVisibility(View.GONE);
            }
        }
    }
}
