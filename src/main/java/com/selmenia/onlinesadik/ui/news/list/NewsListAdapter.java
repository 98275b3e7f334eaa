/*
 * Shows a list of News as plain items or as polls. The layout for each row is chosen from its
 * answers and its closed and voted flags. Clicks are resolved to the row's current item at click
 * time and then passed to the Action1 callbacks given to the constructor. The list is refreshed
 * either by diffing a whole new list or by replacing one item matched by id. The expanded or
 * collapsed state of each row is kept per adapter position.
 */
package com.selmenia.onlinesadik.ui.news.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Answer;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseDiffCallback;
import com.selmenia.onlinesadik.ui.news.item.NewsItemViewHolder;
import com.selmenia.onlinesadik.ui.news.item.PollResultViewHolder;
import com.selmenia.onlinesadik.ui.news.item.PollViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

class NewsListAdapter extends BaseAdapter<News, NewsItemViewHolder> {

    /**
     * View-type codes returned by getItemViewType and branched on in newViewHolder; they only need
     * to be distinct.
     */
    private static final int VIEW_TYPE_NEWS_ITEM = 0;
    private static final int VIEW_TYPE_POLL = 1;
    private static final int VIEW_TYPE_POLL_RESULT = 2;
    private static final int VIEW_TYPE_POLL_CLOSED = 3;

    private final Action1<Answer> onAnswerButtonClick;
    private final Action1<News> onVoteCountClick;
    private final Action1<News> onUnVoteButtonClick;
    private final Action1<News> onLikeButtonClick;
    private final Action1<News> onDetailsButtonClick;

    /**
     * Holds adapter positions rather than item ids, so an entry belongs to a position and does not
     * follow a News item to a new index.
     */
    private final Set<Integer> expandedPositions;

    /**
     * Created lazily by the first holder that needs each one and then shared by every poll holder
     * of this adapter. The answers and avatars pools are shared between open voted polls and
     * closed polls.
     */
    private RecyclerView.RecycledViewPool pollButtonsPool;
    private RecyclerView.RecycledViewPool pollAvatarsPool;
    private RecyclerView.RecycledViewPool pollAnswersPool;

    NewsListAdapter(Action1<Answer> onAnswerButtonClick,
                    Action1<News> onVoteCountClick,
                    Action1<News> onUnVoteButtonClick,
                    Action1<News> onLikeButtonClick,
                    Action1<News> onDetailsButtonClick) {
        this.onAnswerButtonClick = onAnswerButtonClick;
        this.onVoteCountClick = onVoteCountClick;
        this.onUnVoteButtonClick = onUnVoteButtonClick;
        this.onLikeButtonClick = onLikeButtonClick;
        this.onDetailsButtonClick = onDetailsButtonClick;
        this.expandedPositions = new HashSet<>();
    }

    void update(List<News> newItems) {
        // The diff must be computed while mItems still holds the old list, because the callback
        // reads it; that is why clear and addAll come after it.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(mItems, newItems));
        mItems.clear();
        mItems.addAll(newItems);
        // Dispatched after the contents are replaced, so any rebinds triggered by the dispatch
        // read the new items.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Linear search by id that replaces only the first match; if no item has that id, nothing
     * changes.
     */
    void update(News item) {
        for (int index = 0; index < mItems.size(); index++) {
            News news = mItems.get(index);
            if (news.id == item.id) {
                updateItem(index, item);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        News news = mItems.get(position);
        // A null or empty answers list means a plain item. Otherwise closed wins over voted, so an
        // item that is both closed and voted gets VIEW_TYPE_POLL_CLOSED.
        if (news.answers == null || news.answers.isEmpty()) {
            return VIEW_TYPE_NEWS_ITEM;
        } else {
            if (news.closed) {
                return VIEW_TYPE_POLL_CLOSED;
            } else if (news.voted) {
                return VIEW_TYPE_POLL_RESULT;
            } else {
                return VIEW_TYPE_POLL;
            }
        }
    }

    @Override
    protected NewsItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // The holder is referenced from listeners created before it is assigned
        final NewsItemViewHolder[] viewHolders = new NewsItemViewHolder[1];
        if (viewType == VIEW_TYPE_POLL) {
            if (pollButtonsPool == null) {
                pollButtonsPool = new RecyclerView.RecycledViewPool();
            }
            viewHolders[0] = new PollViewHolder(R.layout.item_poll_compact, parent, pollButtonsPool, onAnswerButtonClick);
        } else if (viewType == VIEW_TYPE_POLL_RESULT) {
            if (pollAnswersPool == null) {
                pollAnswersPool = new RecyclerView.RecycledViewPool();
            }
            if (pollAvatarsPool == null) {
                pollAvatarsPool = new RecyclerView.RecycledViewPool();
            }
            viewHolders[0] = new PollResultViewHolder(R.layout.item_poll_compact, parent, pollAnswersPool, pollAvatarsPool, o -> {
                // The position is read at click time, so a recycled or moved holder reports its
                // current item. getAdapterPosition can be NO_POSITION (-1), and the callback runs
                // only when getItem returns an item.
                News item = getItem(viewHolders[0].getAdapterPosition());
                if (item != null) {
                    onVoteCountClick.call(item);
                }
            });
            // Only open polls the user has voted on get an un-vote listener; the closed-poll
            // branch below wires none.
            View cancelVoteButton = ((PollResultViewHolder) viewHolders[0]).cancelVoteButton;
            if (cancelVoteButton != null) {
                cancelVoteButton.setOnClickListener(view -> {
                    News item = getItem(viewHolders[0].getAdapterPosition());
                    if (item != null) {
                        onUnVoteButtonClick.call(item);
                    }
                });
            }
        } else if (viewType == VIEW_TYPE_POLL_CLOSED) {
            if (pollAnswersPool == null) {
                pollAnswersPool = new RecyclerView.RecycledViewPool();
            }
            if (pollAvatarsPool == null) {
                pollAvatarsPool = new RecyclerView.RecycledViewPool();
            }
            viewHolders[0] = new PollResultViewHolder(R.layout.item_poll_compact_closed, parent, pollAnswersPool, pollAvatarsPool, o -> {
                News item = getItem(viewHolders[0].getAdapterPosition());
                if (item != null) {
                    onVoteCountClick.call(item);
                }
            });
        } else {
            viewHolders[0] = new NewsItemViewHolder(R.layout.item_news_compact, parent);
        }
        final NewsItemViewHolder viewHolder = viewHolders[0];

        if (viewHolder.expandButton != null) {
            viewHolder.expandButton.setOnClickListener(v -> {
                int adapterPosition = viewHolder.getAdapterPosition();
                // Guards against NO_POSITION and stale positions before the expanded set is
                // touched.
                if (adapterPosition >= 0 && adapterPosition < mItems.size()) {
                    // Set.remove returns false when the position was absent, so one click expands
                    // the row and the next click collapses it.
                    if (!expandedPositions.remove(adapterPosition)) {
                        expandedPositions.add(adapterPosition);
                    }
                    // Rebinding makes onBindViewHolder pass the new expanded flag to the holder.
                    notifyItemChanged(adapterPosition);
                }
            });
        }

        if (viewHolder.likeButton != null) {
            viewHolder.likeButton.setOnClickListener(v -> withItem(viewHolder, onLikeButtonClick));
        }

        if (viewHolder.detailsButton != null) {
            viewHolder.detailsButton.setOnClickListener(v -> withItem(viewHolder, onDetailsButtonClick));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NewsItemViewHolder holder, int position) {
        News item = mItems.get(position);
        // The second argument is true when the row is not in the expanded set, so rows start
        // collapsed.
        holder.updateView(item, !expandedPositions.contains(position));
    }

    /**
     * Shared by the like and details buttons: resolves the holder's current item and skips the
     * action when none is found.
     */
    private void withItem(NewsItemViewHolder holder, Action1<News> action) {
        News item = getItem(holder.getAdapterPosition());
        if (item != null) {
            action.call(item);
        }
    }

    /**
     * Rows with the same id but changed fields (for example likeCount) are reported as changed
     * rather than as removed and inserted.
     */
    static class DiffCallback extends BaseDiffCallback<News> {

        DiffCallback(List<News> oldList, List<News> newList) {
            super(oldList, newList);
        }

        @Override
        protected boolean areItemsTheSame(News oldItem, News newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        protected boolean areContentsTheSame(News oldItem, News newItem) {
            return oldItem.equals(newItem);
        }
    }
}
