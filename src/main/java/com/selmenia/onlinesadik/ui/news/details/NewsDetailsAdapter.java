/*
 * Shows one news item as a list: position 0 is a header, which is a plain news card, an open poll
 * or poll results, and positions 1 to n are the item's comments, so comment i sits at adapter
 * position i + 1. The adapter edits the shared News object's comments list and commentCount in
 * place and re-notifies the header on every add or remove, since the header is bound from that
 * same News. Every click is forwarded to an Rx action given to the constructor. A comment row
 * shows its top delimiter only on the first comment and its bottom delimiter only on the last.
 */
package com.selmenia.onlinesadik.ui.news.details;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Answer;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.model.NewsComment;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;
import com.selmenia.onlinesadik.ui.news.item.NewsItemViewHolder;
import com.selmenia.onlinesadik.ui.news.item.PollResultViewHolder;
import com.selmenia.onlinesadik.ui.news.item.PollViewHolder;

import java.util.ArrayList;

import rx.functions.Action0;
import rx.functions.Action1;

class NewsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only position 0 ever gets one of the first three types; every other position is a comment.
     */
    private static final int VIEW_TYPE_NEWS_ITEM = 0;
    private static final int VIEW_TYPE_POLL = 1;
    private static final int VIEW_TYPE_POLL_RESULT = 2;
    private static final int VIEW_TYPE_COMMENT = 3;

    /**
     * Mutated directly by addComment and removeComment, so whoever passed this News sees the
     * changed list and count.
     */
    private final News news;
    private final User currentUser;

    private final Action1<Answer> onAnswerButtonClick;
    private final Action0 onVoteCountClick;
    private final Action0 onUnVoteButtonClick;
    private final Action0 onLikeButtonClick;
    private final Action0 onAddButtonClick;
    private final Action1<NewsComment> onComplainClick;
    private final Action1<NewsComment> onRemoveCommentClick;

    /**
     * Created lazily for the first poll-result header and handed to each PollResultViewHolder, so
     * their nested avatar lists can share recycled views.
     */
    private RecyclerView.RecycledViewPool pollAvatarsPool;

    NewsDetailsAdapter(News news, User currentUser, Action1<Answer> onAnswerButtonClick,
                       Action0 onVoteCountClick, Action0 onUnVoteButtonClick, Action0 onLikeButtonClick,
                       Action0 onAddButtonClick, Action1<NewsComment> onComplainClick,
                       Action1<NewsComment> onRemoveCommentClick) {

        this.news = news;
        this.currentUser = currentUser;
        this.onAnswerButtonClick = onAnswerButtonClick;
        this.onVoteCountClick = onVoteCountClick;
        this.onUnVoteButtonClick = onUnVoteButtonClick;
        this.onLikeButtonClick = onLikeButtonClick;
        this.onAddButtonClick = onAddButtonClick;
        this.onComplainClick = onComplainClick;
        this.onRemoveCommentClick = onRemoveCommentClick;
    }

    /**
     * Prepends the comment. For example, [A, B] plus C becomes [C, A, B]: the header at 0 is
     * rebound, C is inserted at 1, and A, now at 2, is rebound so it loses its top delimiter.
     */
    void addComment(NewsComment comment) {

        // Lazily created so the first comment on news with no list can still be added.
        if (news.comments == null) {
            news.comments = new ArrayList<>();
        }

        // Duplicates are detected with NewsComment.equals and ignored, leaving count and list
        // unchanged.
        if (news.comments.contains(comment)) return;

        news.comments.add(0, comment);
        news.commentCount++;
        notifyItemChanged(0);
        notifyItemInserted(1);
        // Rebinds the former first comment only if one existed before this insert.
        if (news.comments.size() > 1) notifyItemChanged(2);
    }

    /**
     * Does nothing if the list is absent or the comment is not found; otherwise removes it from
     * list index i, which is adapter position i + 1.
     */
    void removeComment(NewsComment comment) {

        if (news.comments == null) return;

        final int index = news.comments.indexOf(comment);
        if (index == -1) return;

        news.comments.remove(index);
        news.commentCount--;
        notifyItemChanged(0);
        notifyItemRemoved(index + 1);
        // When the first comment goes, the new first comment at position 1 must be rebound to show
        // its top delimiter.
        if (index == 0 && !news.comments.isEmpty()) notifyItemChanged(1);
        // When the last comment goes, the new last one must show its bottom delimiter. Example:
        // [A, B, C] minus C gives index 2 and size 2, so position 2, which holds B, is rebound.
        if (index > 0 && index == news.comments.size()) notifyItemChanged(index);
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            // No answers means no poll. With answers, an open poll is shown only while the user
            // has not voted and the poll is not closed; otherwise the results are shown.
            if (news.answers == null || news.answers.isEmpty()) {
                return VIEW_TYPE_NEWS_ITEM;
            }

            if (!news.voted && !news.closed) {
                return VIEW_TYPE_POLL;
            }

            return VIEW_TYPE_POLL_RESULT;
        }

        return VIEW_TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_COMMENT) {
            CommentViewHolder holder = new CommentViewHolder(R.layout.item_comment, parent);

            // The position is read at click time, so it stays right after inserts and removals. A
            // pending layout gives getAdapterPosition() of -1 and so -2 here, which the range
            // check rejects.
            holder.optionsButton.setOnClickListener(v -> {

                if (news.comments == null) return;

                int position = holder.getAdapterPosition() - 1;

                if (position >= 0 && position < news.comments.size()) {

                    PopupMenu menu = holder.popupMenu;
                    NewsComment comment = news.comments.get(position);
                    // The listener is replaced on each click so that it captures the comment that
                    // is current at that moment.
                    menu.setOnMenuItemClickListener(item -> {

                        switch (item.getItemId()) {
                            case R.id.complain:
                                onComplainClick.call(comment);
                                break;
                            case R.id.remove:
                                onRemoveCommentClick.call(comment);
                                break;
                        }

                        // Any item click is reported as consumed, including ids matching neither
                        // case.
                        return true;
                    });

                    menu.show();
                }
            });

            return holder;
        }

        NewsItemViewHolder holder;

        if (viewType == VIEW_TYPE_POLL_RESULT) {

            if (pollAvatarsPool == null) {
                pollAvatarsPool = new RecyclerView.RecycledViewPool();
            }

            // Tapping an answer's vote count ignores which answer was tapped and only fires
            // onVoteCountClick.
            holder = new PollResultViewHolder(R.layout.item_poll, parent,
                    null, pollAvatarsPool,
                    answer -> onVoteCountClick.call());

            View cancelVoteButton = ((PollResultViewHolder) holder).cancelVoteButton;
            // Guarded because the holder may not have this view.
            if (cancelVoteButton != null) {
                cancelVoteButton.setOnClickListener(v -> onUnVoteButtonClick.call());
            }

        } else if (viewType == VIEW_TYPE_POLL) {
            holder = new PollViewHolder(R.layout.item_poll, parent,
                    null, onAnswerButtonClick);

        } else {
            holder = new NewsItemViewHolder(R.layout.item_news, parent);
        }

        // All three header holders are NewsItemViewHolder instances, so like and add-comment
        // wiring applies to each of them when the views exist.
        if (holder.likeButton != null) {
            holder.likeButton.setOnClickListener(v -> onLikeButtonClick.call());
        }

        if (holder.addCommentButton != null) {
            holder.addCommentButton.setOnClickListener(v -> onAddButtonClick.call());
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Poll holders also pass this check, so they are bound through the same updateView(news,
        // true) call.
        if (holder instanceof NewsItemViewHolder) {
            ((NewsItemViewHolder) holder).updateView(news, true);

        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).updateView(news.comments.get(position - 1),
                    currentUser,
                    position - 1 == 0, position == news.comments.size());
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per comment, so news with no comments still shows the
        // header.
        return 1 + (news.comments != null ? news.comments.size() : 0);
    }

    /**
     * One comment row, with a popup menu that offers either complain or remove depending on who
     * wrote the comment.
     */
    static class CommentViewHolder extends BaseViewHolder<NewsComment> {

        @BindView(R.id.topDelimiter)
        View topDelimiter;
        @BindView(R.id.avatarImageView)
        ImageView avatarImageView;
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.dateTextView)
        TextView dateTextView;
        @BindView(R.id.optionsButton)
        ImageButton optionsButton;
        @BindView(R.id.commentTextView)
        TextView commentTextView;
        @BindView(R.id.bottomDelimiter)
        View bottomDelimiter;

        /**
         * Field initializers run after the super constructor returns, so the anchor view is read
         * only once BaseViewHolder's constructor has finished.
         */
        private final PopupMenu popupMenu = new PopupMenu(getContext(), optionsButton);
        private final MenuItem complainMenuItem;
        private final MenuItem removeMenuItem;

        /**
         * The menu is inflated once per holder and its two items are cached, so each bind only
         * toggles their visibility.
         */
        CommentViewHolder(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);

            popupMenu.inflate(R.menu.news_comment);

            complainMenuItem = popupMenu.getMenu().findItem(R.id.complain);
            removeMenuItem = popupMenu.getMenu().findItem(R.id.remove);
        }

        void updateView(NewsComment comment, User currentUser, boolean topDelimiterVisible, boolean bottomDelimiterVisible) {

            // Exactly one menu item is visible: remove for the user's own comments, complain for
            // anyone else's.
            boolean authorIsCurrentUser = comment.author.id == currentUser.id;

            complainMenuItem.setVisible(!authorIsCurrentUser);
            removeMenuItem.setVisible(authorIsCurrentUser);

            topDelimiter.setVisibility(topDelimiterVisible ? View.VISIBLE : View.GONE);

            nameTextView.setText(comment.author.getFullName());
            dateTextView.setText(comment.getFormattedDate());
            commentTextView.setText(comment.text);

            bottomDelimiter.setVisibility(bottomDelimiterVisible ? View.VISIBLE : View.GONE);

            // Loads the author's avatar thumbnail and falls back to the author's placeholder
            // resource if loading fails.
            Glide.with(getContext())
                    .load(comment.author.getAvatarThumb())
                    .error(comment.author.getPlaceholderRes())
                    .into(avatarImageView);
        }
    }
}
