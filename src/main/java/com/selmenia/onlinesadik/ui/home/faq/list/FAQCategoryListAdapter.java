/*
 * Shows FAQ categories as expandable rows, each holding a nested list of its FAQ titles, and
 * filters them by a search query. setItems keeps the full list in allItems and shows the filtered
 * subset; setSearchQuery re-runs the same filter. At most one category is expanded, tracked in
 * selectedFAQCategory and located by indexOf in the shown list. The query is passed down to each
 * row's nested adapter for highlighting.
 */
package com.selmenia.onlinesadik.ui.home.faq.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.FAQ;
import com.selmenia.onlinesadik.data.model.FAQCategory;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FAQCategoryListAdapter extends BaseAdapter<FAQCategory, FAQCategoryListAdapter.ViewHolder> {
    /**
     * Given to each row's nested adapter only when the row is created, so it has to be set before
     * the recycler view creates rows.
     */
    private BaseAdapter.OnItemClickListener<FAQ> mOnFAQItemClickListener;
    private List<FAQCategory> allItems = new ArrayList<>();
    private String searchQuery;
    private FAQCategory selectedFAQCategory = null;

    void setOnFAQItemClickListener(BaseAdapter.OnItemClickListener<FAQ> listener) {
        mOnFAQItemClickListener = listener;
    }

    void setSearchQuery(String query) {
        // Queries under three characters count as no query: "ab" becomes null and every category
        // is shown, while "Fee" is stored as "fee" for case-insensitive matching in both adapters.
        searchQuery = query != null && query.length() >= 3 ? query.toLowerCase() : null;
        updateBySearchQuery();
    }

    // Keeps only categories with a matching FAQ title and expands the first of them
    private void updateBySearchQuery() {
        List<FAQCategory> categories = new ArrayList<>();
        if (searchQuery == null) {
            categories.addAll(allItems);
            selectedFAQCategory = null;
        } else {
            for (FAQCategory faqCategory : allItems) {
                List<FAQ> faqList = faqCategory.faqList;
                for (FAQ faq : faqList) {
                    if (faq.title.toLowerCase().contains(searchQuery)) {
                        if (categories.isEmpty()) {
                            selectedFAQCategory = faqCategory;
                        }
                        // One matching title is enough; the break skips the rest of this
                        // category's FAQs, and the contains check adds a category listed twice
                        // only once.
                        if (!categories.contains(faqCategory)) {
                            categories.add(faqCategory);
                        }
                        break;
                    }
                }
            }
        }

        super.setItems(categories);
    }

    @Override
    public void setItems(List<FAQCategory> items) {
        super.setItems(items);
        // allItems is replaced before filtering, so a query already typed still applies to newly
        // loaded data.
        allItems = items;
        updateBySearchQuery();
    }

    @NonNull
    @Override
    protected ViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(R.layout.list_item_faq_category, parent, mOnFAQItemClickListener);
        holder.faqCategoryTextView.setOnClickListener(view -> {
            // Guards clicks on a row that is being removed or not yet laid out.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            // The old expanded row is found before the selection changes so it can be redrawn
            // collapsed: expanding row 3 while row 1 is open refreshes rows 3 and 1, while
            // clicking the open row 3 refreshes only row 3.
            int previousPosition = selectedFAQCategory != null ? getItems().indexOf(selectedFAQCategory) : RecyclerView.NO_POSITION;
            if (isExpanded(adapterPosition)) {
                selectedFAQCategory = null;
            } else {
                selectedFAQCategory = mItems.get(adapterPosition);
            }
            notifyItemChanged(adapterPosition);
            if (previousPosition != RecyclerView.NO_POSITION && previousPosition != adapterPosition) {
                notifyItemChanged(previousPosition);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.updateView(mItems.get(position), searchQuery, isExpanded(position));
    }

    private boolean isExpanded(int position) {
        // A selected category that has been filtered out has no index in the shown list, so no
        // position counts as expanded.
        return selectedFAQCategory != null && position == getItems().indexOf(selectedFAQCategory);
    }

    static class ViewHolder extends BaseViewHolder<FAQCategory> {
        @BindView(R.id.faqCategoryTextView) TextView faqCategoryTextView;
        @BindView(R.id.faqItemRecyclerView) RecyclerView faqItemRecyclerView;
        @BindView(R.id.categoriesDelimiter) View categoriesDelimiter;
        @BindView(R.id.itemsDelimiter) View itemsDelimiter;

        /**
         * Each row owns one nested adapter, which is refilled whenever the row is rebound.
         */
        private final FAQListAdapter mFAQListAdapter = new FAQListAdapter();

        ViewHolder(int layoutResId, ViewGroup parent, OnItemClickListener<FAQ> onItemClickListener) {
            super(layoutResId, parent);
            if (faqItemRecyclerView != null) faqItemRecyclerView.setAdapter(mFAQListAdapter);
            mFAQListAdapter.setOnItemClickListener(onItemClickListener);
        }

        void updateView(FAQCategory item, String searchQuery, boolean isExpanded) {
            super.updateView(item);
            faqCategoryTextView.setText(item.name);
            faqCategoryTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    isExpanded ? R.drawable.ic_arrow_down_green : R.drawable.ic_arrow_right,
                    0
            );
            // The nested list is filled even when the row is collapsed; only its visibility
            // depends on isExpanded.
            mFAQListAdapter.setItems(item.faqList, searchQuery);
            faqItemRecyclerView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            // Expanded rows hide the category separator and show the item separator, and collapsed
            // rows do the reverse.
            categoriesDelimiter.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
            itemsDelimiter.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }
    }
}
