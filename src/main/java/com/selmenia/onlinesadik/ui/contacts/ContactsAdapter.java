/*
 * Shows contacts under sticky first-letter headers, with prefix search and an optional checkbox
 * selection mode. original holds the full list given to setItems, and items holds the subset on
 * screen. filter rebuilds items from original whenever the list or the query changes, then redraws
 * the whole list. Selection mode begins when initSelectedMessages creates selectedUsers. Until
 * then checkboxes are hidden and getSelectedUsers returns null. Row taps and selection counts go
 * out through the two constructor callbacks.
 */
package com.selmenia.onlinesadik.ui.contacts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;
import com.selmenia.onlinesadik.ui.widget.HtmlTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<ContactsAdapter.HeaderViewHolder> {

    private final Action1<User> onItemClick;
    private final Action1<Integer> onSelectUserAction;

    /**
     * Starts empty so everything shows; filter replaces it with its lowercase form once a nonempty
     * query is applied.
     */
    private String lastQuery;
    private final List<User> original;
    private List<User> items;

    /**
     * Null means selection mode is off. Only initSelectedMessages assigns a list, and nothing here
     * sets it back to null.
     */
    private List<User> selectedUsers = null;

    ContactsAdapter(Action1<User> onItemClick,
                    Action1<Integer> onSelectUserAction) {
        this.onItemClick = onItemClick;
        this.lastQuery = "";
        this.original = new ArrayList<>();
        this.items = new ArrayList<>();
        this.onSelectUserAction = onSelectUserAction;
    }

    /**
     * Copies the given list into original so later changes to the caller's list do not alter it,
     * then reapplies the current query to the new data.
     */
    void setItems(List<User> items) {
        original.clear();
        this.items.clear();
        original.addAll(items);
        this.items.addAll(items);
        filter();
    }

    void setQuery(String query) {
        this.lastQuery = query;
        filter();
    }

    private void filter() {
        // An empty query shows a full copy of original. A null query would throw here, so setQuery
        // must get a string.
        if (lastQuery.isEmpty()) {
            items = new ArrayList<>(original);
            notifyDataSetChanged();
        } else {
            // Lowercased once so isSatisfyFilter can compare against lowercased names; e.g. query
            // "Ko" matches any first or last name starting with "ko" in any case.
            lastQuery = lastQuery.toLowerCase();
            List<User> filtered = new ArrayList<>();
            for (User item : original) {
                if (isSatisfyFilter(item)) {
                    filtered.add(item);
                }
            }
            items = filtered;
            notifyDataSetChanged();
        }
    }

    private boolean isSatisfyFilter(User item) {
        // Prefix match only, not substring. Because && binds tighter than ||, each null check
        // guards only its own name, and a user with both names null never matches.
        return item.firstName != null && item.firstName.toLowerCase().startsWith(lastQuery)
                || item.lastName != null && item.lastName.toLowerCase().startsWith(lastQuery);
    }

    /**
     * Starts selection with an empty list, reports a count of 0 and redraws so every row shows its
     * checkbox; calling it again drops the earlier selection.
     */
    void initSelectedMessages() {
        selectedUsers = new ArrayList<>();
        if (onSelectUserAction != null) {
            onSelectUserAction.call(selectedUsers.size());
        }
        notifyDataSetChanged();
    }

    List<User> getSelectedUsers() {
        return selectedUsers;
    }

    /**
     * Linear scan matching by id, not by object identity.
     */
    private boolean isSelectedUser(long userId) {
        for (User user : selectedUsers) {
            if (user.id == userId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens and bounds-checked, since a stale holder
            // reports -1 and a filter may have shrunk items.
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < items.size()) {
                onItemClick.call(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the lowercased first character of the first name, so adjacent items
        // sharing it form one section; "Beta" and "bravo" both give 'b'. Sections stay in one
        // block only if items are ordered by that character.
        return getNameFirstChar(position);
    }

    private char getNameFirstChar(int position) {
        String name = items.get(position).firstName;
        if (TextUtils.isEmpty(name)) {
            // Users with a null or empty first name share the '-' header.
            return '-';
        } else {
            return name.toLowerCase().charAt(0);
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(R.layout.list_item_contacts_header, parent);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.firstCharTextView))
                .setText(String.valueOf(getNameFirstChar(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_image_view)
        ImageView avatarImageView;
        @BindView(R.id.name_text_view)
        TextView nameTextView;
        @BindView(R.id.children_html_text_view)
        HtmlTextView addressHtmlTextView;
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(User user) {
            Glide.with(itemView)
                    .load(user.getAvatarThumb())
                    .error(user.getPlaceholderRes()).into(avatarImageView);
            nameTextView.setText(user.getFullName());
            addressHtmlTextView.setText(R.string.kids, user.getKidNames());
            // Holders are recycled, so checkbox visibility is set on every bind, in both modes.
            checkBox.setVisibility(selectedUsers == null ? View.GONE : View.VISIBLE);
            if (selectedUsers != null) {
                // The previous listener is detached before setChecked, so restoring a recycled
                // row's state does not fire a listener tied to its former user and change the
                // selection.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(isSelectedUser(user.id));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Each toggle edits the shared selection and reports the new size, e.g.
                    // checking two rows then unchecking one reports 1, 2, then 1.
                    if (isChecked) {
                        selectedUsers.add(user);
                    } else {
                        selectedUsers.remove(user);
                    }
                    if (onSelectUserAction != null) {
                        onSelectUserAction.call(selectedUsers.size());
                    }
                });
            }
        }
    }

    class HeaderViewHolder extends BaseViewHolder<String> {

        HeaderViewHolder(int resId, ViewGroup root) {
            super(resId, root);
        }
    }
}
