/*
 * Lists the FAQ titles of one category and bolds the first place where each title matches the
 * search query. setItems stores the query before it hands over the items, so rows bound afterwards
 * use it. onBindViewHolder passes the query to each holder's updateView.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.FAQ;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

import java.util.List;

public class FAQListAdapter extends BaseAdapter<FAQ, FAQListAdapter.ViewHolder> {
    private String searchQuery;

    void setItems(List<FAQ> items, String searchQuery) {
        this.searchQuery = searchQuery;
        super.setItems(items);
    }

    @NonNull
    @Override
    protected ViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.list_item_faq_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.updateView(mItems.get(position), searchQuery);
    }

    static class ViewHolder extends BaseViewHolder<FAQ> {
        @BindView(R.id.faqTitleTextView) TextView faqTitleTextView;

        ViewHolder(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        void updateView(FAQ item, String searchQuery) {
            // The lowercased title is searched for the query, which setSearchQuery has already
            // lowercased. A null query, which is what fewer than three typed characters give,
            // yields -1 and the title is shown as plain text.
            int start = searchQuery != null ? item.title.toLowerCase().indexOf(searchQuery) : -1;
            if (start != -1) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder(item.title);
                StyleSpan highlightSpan = new StyleSpan(Typeface.BOLD);
                // The span goes on the original title at the found offset. For "How to pay?" and
                // the query "pay", start is 7 and characters 7 up to 10 are bold. Later
                // occurrences stay plain.
                spannableString.setSpan(highlightSpan, start, start + searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                faqTitleTextView.setText(spannableString);
            } else {
                faqTitleTextView.setText(item.title);
            }
        }
    }
}
