/*
 * Shows a list of cameras with the favorite one kept at the top and passes taps on a row's star
 * icon to a listener. setItems replaces the list and reapplies the stored favorite id.
 * setFavoriteId moves the matching camera to index 0, and both methods refresh all rows. Each row
 * is drawn by ViewHolder.updateView from the camera's status, cover and online flag. A row's
 * number comes from its position, so after a reorder the favorite shows as number 1. The item
 * click listener can only be given through the constructor, because the overriding setter does
 * nothing.
 */
package com.selmenia.onlinesadik.ui.home.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Camera;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;
import com.selmenia.onlinesadik.util.ListUtils;

import java.util.List;

public class CamerasAdapter extends BaseAdapter<Camera, CamerasAdapter.ViewHolder> {

    private final OnFavoriteIconClickListener onFavoriteIconClickListener;
    /**
     * -1 means no favorite. Any other value is compared with Camera.id.
     */
    private long favoriteId = -1;

    CamerasAdapter(OnItemClickListener<Camera> onItemClickListener,
                   OnFavoriteIconClickListener onFavoriteIconClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.onFavoriteIconClickListener = onFavoriteIconClickListener;
    }

    public void setItems(List<Camera> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Reapplies the stored favorite to the new list so that camera moves to the front again.
        // If no new item has that id, the given order is kept.
        setFavoriteId(favoriteId);
        notifyDataSetChanged();
    }

    /**
     * Stores the id even when no camera has it. Example: ids [5, 8, 3] with favoriteId 3 give
     * index 2, so camera 3 is removed and reinserted at 0, which yields [3, 5, 8].
     */
    void setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
        if(favoriteId != -1) {
            final int index = ListUtils.firstIndex(mItems, camera -> camera.id == favoriteId);
            // Only an index above 0 causes a move. Index 0 is already first, and any lower value
            // leaves the list unchanged.
            if (index > 0) {
                Camera favoriteCamera = mItems.remove(index);
                mItems.add(0, favoriteCamera);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(R.layout.item_camera, parent);
        // The camera is looked up by the holder's adapter position when the click happens, not the
        // position it was bound at, so the lookup follows a reorder. If getItem yields null,
        // nothing is reported.
        holder.favoriteIcon.setOnClickListener(view -> {
            final Camera camera = getItem(holder.getAdapterPosition());
            if (camera != null) {
                onFavoriteIconClickListener.onFavoriteIconClick(camera);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Camera camera = mItems.get(position);
        // The favorite flag is recomputed on every bind from the stored id, so only the camera
        // whose id matches gets the filled star.
        holder.updateView(camera, position, camera.id == favoriteId);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Deprecated
    @Override
    public void setOnItemClickListener(OnItemClickListener<Camera> onItemClickListener) {

    }

    public interface OnFavoriteIconClickListener {

        void onFavoriteIconClick(Camera camera);
    }

    /**
     * The row view fields are package-visible so the generated binding class can assign them
     * directly.
     */
    static class ViewHolder extends BaseViewHolder<Camera> {

        @BindView(R.id.coverImageView)
        ImageView coverImageView;
        @BindView(R.id.placeholderImageView)
        ImageView placeholderImageView;
        @BindView(R.id.placeholderTextView)
        TextView placeholderTextView;
        @BindView(R.id.statusTextView)
        TextView statusTextView;
        @BindView(R.id.favoriteIcon)
        ImageView favoriteIcon;
        @BindView(R.id.numberTextView)
        TextView numberTextView;
        @BindView(R.id.nameTextView)
        TextView nameTextView;

        ViewHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
        }

        void updateView(Camera camera, int position, boolean favorite) {
            // Cancels any earlier Glide load on this recycled holder. Without this, a cover
            // requested for a previous camera could arrive later and overwrite this row's image.
            Glide.with(itemView).clear(coverImageView);
            // Status selects one of three looks. Blocked shows a lock over a green fill.
            // Unavailable shows the placeholder icon and text over a blue fill. Any other status
            // shows the cover when there is one.
            if (camera.status == Camera.Status.BLOCKED) {
                placeholderImageView.setVisibility(View.VISIBLE);
                placeholderTextView.setVisibility(View.GONE);
                coverImageView.setImageResource(R.color.green_light);
                placeholderImageView.setImageResource(R.drawable.ic_camera_lock);
            } else if (camera.status == Camera.Status.UNAVAILABLE) {
                placeholderImageView.setVisibility(View.VISIBLE);
                placeholderTextView.setVisibility(View.VISIBLE);
                coverImageView.setImageResource(R.color.blue_light);
                placeholderImageView.setImageResource(R.drawable.ic_camera_placeholder_38dp);
            } else {
                // A null or empty cover string counts as no cover, which leaves the placeholder
                // icon visible over a blue fill.
                boolean isHasCover = !TextUtils.isEmpty(camera.cover);
                placeholderImageView.setVisibility(isHasCover ? View.GONE : View.VISIBLE);
                placeholderImageView.setImageResource(R.drawable.ic_camera_placeholder_38dp);
                placeholderTextView.setVisibility(View.GONE);
                if (isHasCover) {
                    Glide.with(itemView)
                            .load(camera.cover)
                            .into(coverImageView);
                } else {
                    coverImageView.setImageResource(R.color.blue_light);
                }
            }
            statusTextView.setText(camera.isOnline ? R.string.live : R.string.record);
            favoriteIcon.setImageResource(favorite ? R.drawable.ic_star_filled : R.drawable.ic_star_empty);
            // The number is position plus one, so the row at position 0 reads as camera 1 in the
            // camera_d format.
            numberTextView.setText(getContext().getString(R.string.camera_d, position + 1));
            nameTextView.setText(camera.name);
        }
    }
}
