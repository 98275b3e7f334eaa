/*
 * Shows chats as swipeable list rows and lets the user filter them by name. setItems sorts the
 * incoming chats and keeps them as the full list. Each change to the list or to the search query
 * rebuilds the filtered subset that the base adapter actually shows. ViewHolder draws one chat,
 * changing colour and highlighting while a query is active. Taps on a row or its buttons are
 * routed to callbacks set by the owning screen.
 */
package com.selmenia.onlinesadik.ui.chat.list;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daimajia.swipe.SwipeLayout;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;
import com.selmenia.onlinesadik.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class ChatListAdapter extends BaseAdapter<Chat, ChatListAdapter.ViewHolder> {
    /**
     * Holds the full sorted list; the base adapter only holds the filtered subset that is
     * currently displayed.
     */
    private List<Chat> allItems = new ArrayList<>();

    /**
     * A null or empty query means no filtering; a non-empty query also changes how names are drawn
     * in updateView.
     */
    private String searchQuery;

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.list_item_chat, parent);
    }

    @Override
    public void setItems(List<Chat> items) {
        // Sorts the caller's list in place and then keeps that same list object, so later changes
        // the caller makes to it reach allItems.
        Collections.sort(items, new Chat.ChatComparator());
        allItems = items;
        updateBySearchQuery();
    }

    void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        updateBySearchQuery();
    }

    /**
     * Keeps a chat when its lowercased name contains the lowercased query; for example, the query
     * "an" keeps a chat named "Anna", because "anna" contains "an".
     */
    private void updateBySearchQuery() {
        List<Chat> items = new ArrayList<>();
        if (TextUtils.isEmpty(searchQuery)) {
            items.addAll(allItems);
        } else {
            for (Chat chat : allItems) {
                if (chat.name.toLowerCase().contains(searchQuery.toLowerCase())) {
                    items.add(chat);
                }
            }
        }

        super.setItems(items);
        // Redraws every row, because the filter can add, remove or reorder rows and the query also
        // changes how names are drawn.
        notifyDataSetChanged();
    }

    /**
     * Each of these click callbacks may be null; the holder checks before calling, so an unset
     * callback just makes the tap do nothing.
     */
    private Action1<Chat> onChatClick;

    private Action1<Chat> onChatLongClick;

    private Action1<Chat> onDeleteButtonClick;

    private Action1<Chat> onChangeNotifyStateButtonClick;

    void setOnChangeNotifyStateButtonClick(Action1<Chat> onChangeNotifyStateButtonClick) {
        this.onChangeNotifyStateButtonClick = onChangeNotifyStateButtonClick;
    }

    void setOnChatClick(Action1<Chat> onChatClick) {
        this.onChatClick = onChatClick;
    }

    void setOnChatLongClick(Action1<Chat> onChatLongClick) {
        this.onChatLongClick = onChatLongClick;
    }

    void setOnDeleteButtonClick(Action1<Chat> onDeleteButtonClick) {
        this.onDeleteButtonClick = onDeleteButtonClick;
    }

    class ViewHolder extends BaseViewHolder<Chat> {
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;

        @BindView(R.id.avatarImageView)
        ImageView avatarImageView;

        @BindView(R.id.badgeOnlineView)
        View badgeOnlineView;

        @BindView(R.id.userNameTextView)
        TextView userNameTextView;

        @BindView(R.id.lastMessageTextView)
        TextView lastMessageTextView;

        @BindView(R.id.statusTextView)
        ImageView statusImageView;

        @BindView(R.id.dateTimeTextView)
        TextView dateTimeTextView;

        @BindView(R.id.unreadAmountTextView)
        TextView unreadAmountTextView;

        @BindView(R.id.soundImageView)
        ImageView soundImageView;

        @BindView(R.id.deleteChatImageView)
        ImageView deleteChatImageView;

        ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void updateView(Chat item) {
            // Loads the chat icon, falling back to the user's placeholder image when the load
            // fails, or to a default placeholder for chats with no user.
            RequestBuilder<Drawable> builder = Glide.with(avatarImageView).load(item.getIcon());
            if (item.user != null) {
                builder = builder.error(item.user.getPlaceholderRes());
            } else {
                builder = builder.error(R.drawable.ic_male_placeholder);
            }
            builder.into(avatarImageView);

            int unreadCount = item.unreadCount;
            // The count is formatted with the device locale and hidden when it is zero or
            // negative.
            unreadAmountTextView.setText(String.format(Locale.getDefault(), "%d", unreadCount));
            unreadAmountTextView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);

            // While a search is active, names turn grey, and the query and the dark primary colour
            // are passed to StringUtils.getSelectableString to build the displayed name.
            userNameTextView.setTextColor(ContextCompat.getColor(getContext(), TextUtils.isEmpty(searchQuery) ? R.color.colorPrimaryDark : R.color.grey));
            // Group chats get a group icon at the start of the name; 0 means no drawable at that
            // side.
            userNameTextView.setCompoundDrawablesWithIntrinsicBounds(item.isGroup ? R.drawable.ic_group_chat : 0, 0, 0, 0);
            if (TextUtils.isEmpty(searchQuery)) {
                userNameTextView.setText(item.name);
            } else {
                userNameTextView.setText(StringUtils.getSelectableString(item.name, searchQuery,
                        ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)));
            }

            lastMessageTextView.setText(item.getLastMessage());
            // A muted chat (showNotify false) shows a sound-off icon beside its last message; the
            // sound button below shows the opposite state, so it shows the sound-off icon while
            // notifications are on.
            lastMessageTextView.setCompoundDrawablesWithIntrinsicBounds(item.showNotify ? 0 : R.drawable.ic_sound_off, 0, 0, 0);

            soundImageView.setImageResource(item.showNotify ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
            // Group chats hide both the delete button and the online badge.
            deleteChatImageView.setVisibility(item.isGroup ? View.GONE : View.VISIBLE);
            dateTimeTextView.setText(item.getFormattedDate(getContext()));
            badgeOnlineView.setBackgroundResource(item.isAuthorOnline() ? R.drawable.bg_online : R.drawable.bg_offline_reverse);
            badgeOnlineView.setVisibility(item.isGroup ? View.GONE : View.VISIBLE);
            Message lastMassage = item.lastMassage;
            if (lastMassage == null) {
                // Clears the status icon for a chat with no last message, so a reused row does not
                // keep the previous chat's icon.
                statusImageView.setImageDrawable(null);
            } else {
                statusImageView.setImageResource(lastMassage.isView ? R.drawable.ic_mark_3 : R.drawable.ic_check_green_small);
            }
        }

        @OnClick({R.id.soundImageView,
            R.id.itemContainer,
            R.id.deleteChatImageView})
        void actionClick(View button) {
            // The position is read at tap time, so the chat matches the row's current place in the
            // filtered list.
            Chat chat = getItem(getAdapterPosition());
            switch (button.getId()) {
                case R.id.soundImageView:
                    if (onChangeNotifyStateButtonClick != null) {
                        onChangeNotifyStateButtonClick.call(chat);
                    }
                    break;

                case R.id.itemContainer:
                    if (onChatClick != null) {
                        onChatClick.call(chat);
                    }
                    break;

                case R.id.deleteChatImageView:
                    if (onDeleteButtonClick != null) {
                        onDeleteButtonClick.call(chat);
                    }
                    break;
            }
        }

        @OnLongClick(R.id.itemContainer)
        boolean longClick() {
            Chat chat = getItem(getAdapterPosition());
            if (onChatLongClick != null) {
                onChatLongClick.call(chat);
            }
            // Returns true to consume the long press, so no normal click is sent after it.
            return true;
        }
    }
}
