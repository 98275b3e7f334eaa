/*
 * Shows creativity items in a RecyclerView through BaseAdapter. update diffs the held list against
 * a new one, swaps in the new contents and sends only the changes to the adapter. Each row
 * inflates item_creativity into a ViewHolder that sets three text fields and loads the picture
 * with Glide at a size derived from the screen width.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.CreativityItem;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseDiffCallback;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;
import com.selmenia.onlinesadik.util.UiUtil;
import com.selmenia.onlinesadik.util.ViewUtil;

import java.util.List;

class CreativityItemsAdapter extends BaseAdapter<CreativityItem, CreativityItemsAdapter.ViewHolder> {

    void update(List<CreativityItem> newItems) {
        // The diff is computed while mItems still holds the old rows, because DiffCallback reads
        // that same list and clearing it first would make every row look inserted.
        DiffUtil.DiffResult diffUtil = DiffUtil.calculateDiff(
                new DiffCallback(mItems, newItems)
        );
        mItems.clear();
        mItems.addAll(newItems);
        // Dispatch comes after the list is replaced, so rebinds triggered by the changes read the
        // new items.
        diffUtil.dispatchUpdatesTo(this);
    }

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.item_creativity, parent);
    }

    static class DiffCallback extends BaseDiffCallback<CreativityItem> {
        DiffCallback(List<CreativityItem> oldItems, List<CreativityItem> newItems) {
            super(oldItems, newItems);
        }

        @Override
        protected boolean areItemsTheSame(CreativityItem oldItem, CreativityItem newItem) {
            // Rows with equal ids count as the same item, so a changed row is rebound in place
            // rather than removed and reinserted.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        protected boolean areContentsTheSame(CreativityItem oldItem, CreativityItem newItem) {
            return oldItem.equals(newItem);
        }
    }

    static class ViewHolder extends BaseViewHolder<CreativityItem> {

        private final ArtTransformation artTransformation = new ArtTransformation();
        /**
         * Image width is the screen width minus 30dp, scaled by 0.88; e.g. 1080px with dpToPx(30)
         * returning 90 gives (1080 - 90) * 0.88 = 871.2, truncated to 871.
         */
        private final int artSize = (int) ((UiUtil.getDisplayWidth(getContext()) - ViewUtil.dpToPx(30)) * 0.88f);

        @BindView(R.id.itemImageView) ImageView itemImageView;
        @BindView(R.id.firstNameTextView) TextView firstNameTextView;
        @BindView(R.id.lastNameTextView) TextView lastNameTextView;
        @BindView(R.id.dateTextView) TextView dateTextView;

        ViewHolder(int layout, ViewGroup parent) {
            super(layout, parent);
        }

        @Override
        public void updateView(CreativityItem data) {
            firstNameTextView.setText(data.getFirstName());
            lastNameTextView.setText(data.getLastName());
            dateTextView.setText(data.getFormattedDate());

            // Failed loads show the placeholder drawable, the image is resized to artSize before
            // this holder's transformation, and the result replaces whatever the recycled view
            // showed.
            Glide.with(itemView)
                    .load(data.getImage())
                    .error(R.drawable.img_creativity_placeholder)
                    .override(artSize)
                    .transform(artTransformation)
                    .into(itemImageView);
        }
    }
}
