/*
 * Shows a list of Kid rows in a RecyclerView, each with an avatar loaded by Glide, a name and an
 * age in plural form. onCreateViewHolder inflates a row and attaches one click listener per
 * holder, onBindViewHolder fills the row through ViewHolder.bind, and the optional Action1
 * callback receives the Kid that was tapped.
 */
package com.selmenia.onlinesadik.ui.profile;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Kid;

import java.util.List;

import rx.functions.Action1;

public class KidsAdapter extends RecyclerView.Adapter<KidsAdapter.ViewHolder> {

    private final List<Kid> items;
    private final Action1<Kid> onKidClick;

    public KidsAdapter(List<Kid> items, Action1<Kid> onKidClick) {
        this.items = items;
        this.onKidClick = onKidClick;
    }

    @NonNull
    @Override
    public KidsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_child, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(clickedView -> {
            // The position is read at click time rather than captured at creation, because holders
            // are reused for other items. A value of -1 or one outside the list, as while the
            // holder is detached, is skipped, and every click is ignored when the callback is
            // null.
            int pos = holder.getAdapterPosition();
            if (onKidClick != null && pos >= 0 && pos < items.size()) {
                onKidClick.call(items.get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull KidsAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_image_view)
        ImageView avatarImageView;

        @BindView(R.id.kid_name_text_view)
        TextView kidNameTextView;

        @BindView(R.id.kid_age_text_view)
        TextView kidAgeTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Kid kid) {
            // The error drawable replaces the avatar when the load fails.
            Glide.with(itemView)
                    .load(kid.getAvatar())
                    .error(R.drawable.ic_child_placeholder)
                    .into(avatarImageView);

            kidNameTextView.setText(kid.name);

            Resources res = itemView.getContext().getResources();
            // The first kid.age picks the plural form for the current locale and the second fills
            // the format argument, so age 3 gives the form for 3 with 3 inserted.
            String ageText = res.getQuantityString(R.plurals.d_years, kid.age, kid.age);
            kidAgeTextView.setText(ageText);
        }
    }

}
