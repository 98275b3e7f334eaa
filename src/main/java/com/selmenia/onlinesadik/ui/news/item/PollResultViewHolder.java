/*
 * Shows a poll news item in its results form. When expanded, it lists the answers, each with a
 * rounded percentage, a progress bar, up to eight voter avatars and a vote count. updateView lets
 * the base class fill the common news fields and sets the answers adapter's checkedId from the
 * item's answerId. Only after that does it hand over the answers, so rows bound from them compare
 * against the current id. Every answer row owns its own avatars adapter but uses the avatars view
 * pool passed in. A click on a row's vote count passes that row's answer to the given callback.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Answer;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

import java.util.List;

import rx.functions.Action1;

public class PollResultViewHolder extends NewsItemViewHolder
{
    /**
     * Created once per holder, so answers from earlier items stay in it until the next expanded
     * bind replaces them.
     */
    private final AnswersAdapter answersAdapter;

    @BindView(R.id.answersRecyclerView)
    RecyclerView answersRecyclerView;
    /**
     * Bound as optional, so it can be null when the layout lacks it; updateView checks for that.
     */
    @BindView(R.id.cancelVoteButton)
    public Button cancelVoteButton;

    public PollResultViewHolder(@LayoutRes int layoutRes, ViewGroup parent, @Nullable RecyclerView.RecycledViewPool pool,
                                @Nullable RecyclerView.RecycledViewPool avatarsViewPool, Action1<Answer> onVoteCountClick)
    {
        super(layoutRes, parent);

        answersAdapter = new AnswersAdapter(avatarsViewPool, onVoteCountClick);
        answersRecyclerView.setAdapter(answersAdapter);
        // Without a pool, the nested list keeps its own; passing one lets many poll items share
        // answer row views.
        if (pool != null)
        {
            answersRecyclerView.setRecycledViewPool(pool);
        }
    }

    @Override
    public void updateView(final News item, final boolean isExpanded)
    {
        super.updateView(item, isExpanded);

        // The arrow points up while expanded and down while collapsed, and only if the layout has
        // the button.
        if (expandButton != null)
        {
            expandButton.setImageResource(isExpanded ? R.drawable.ic_arrow_up_medium : R.drawable.ic_arrow_down_medium);
        }

        // When answerId is null, checkedId is reset to -1 so no answer shows as checked.
        if (item.answerId != null)
        {
            answersAdapter.checkedId = item.answerId;
        }
        else
        {
            answersAdapter.checkedId = -1;
        }
        answersRecyclerView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        if (isExpanded)
        {
            // Answers are loaded only when expanded; a collapsed item keeps whatever rows were set
            // before, hidden.
            answersAdapter.setItems(item.answers);
        }

        if (cancelVoteButton != null)
        {
            // Cancelling a vote is offered only on an expanded item that has a vote and is not
            // closed.
            cancelVoteButton.setVisibility(isExpanded && item.voted && !item.closed ? View.VISIBLE : View.GONE);
        }
    }

    static class AnswersAdapter extends BaseAdapter<Answer, AnswersAdapter.ViewHolder>
    {
        private final RecyclerView.RecycledViewPool avatarsViewPool;
        private final Action1<Answer> onVoteCountClick;
        /**
         * Written by the outer holder before each expanded bind; -1 is the no-selection value.
         */
        private int checkedId = -1;

        AnswersAdapter(final RecyclerView.RecycledViewPool avatarsViewPool, final Action1<Answer> onVoteCountClick)
        {
            this.avatarsViewPool = avatarsViewPool;
            this.onVoteCountClick = onVoteCountClick;
        }

        @Override
        protected ViewHolder newViewHolder(final ViewGroup parent, final int viewType)
        {
            return new ViewHolder(R.layout.item_poll_answer_compact, parent, avatarsViewPool, onVoteCountClick);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
            Answer item = mItems.get(position);
            // The row is drawn as checked only when its answer id equals checkedId.
            holder.updateView(item, checkedId == item.id);
        }

        static class ViewHolder extends BaseViewHolder<Answer>
        {
            /**
             * One avatars adapter per answer row, filled with that answer's users on each bind.
             */
            private final AvatarsAdapter avatarsAdapter = new AvatarsAdapter();
            private Answer currentItem;

            @BindView(R.id.answerTextView)
            CheckedTextView answerTextView;
            @BindView(R.id.percentTextView)
            CheckedTextView percentTextView;
            @BindView(R.id.progressBar)
            ProgressBar progressBar;
            @BindView(R.id.avatarsRecyclerView)
            RecyclerView avatarsRecyclerView;
            @BindView(R.id.voteCountTextView)
            TextView voteCountTextView;
            @BindView(R.id.noVotesTextView)
            TextView noVotesTextView;

            ViewHolder(final int itemViewLayoutId, final ViewGroup parent,
                       final RecyclerView.RecycledViewPool avatarsViewPool, final Action1<Answer> onVoteCountClick)
            {
                super(itemViewLayoutId, parent);
                avatarsRecyclerView.setAdapter(avatarsAdapter);
                avatarsRecyclerView.setRecycledViewPool(avatarsViewPool);
                // The listener is set once and reads currentItem at click time, so a recycled
                // holder reports the answer it now shows; a click before the first bind does
                // nothing.
                voteCountTextView.setOnClickListener(view ->
                {
                    if (currentItem != null)
                    {
                        onVoteCountClick.call(currentItem);
                    }
                });
            }

            private void updateView(Answer item, boolean isChecked)
            {
                currentItem = item;

                answerTextView.setChecked(isChecked);
                answerTextView.setText(item.name);

                percentTextView.setChecked(isChecked);
                // Shows a green check at the start of the percent label for the checked answer,
                // and no icon otherwise (0).
                percentTextView.setCompoundDrawablesWithIntrinsicBounds(isChecked ? R.drawable.ic_check_green_small : 0, 0, 0, 0);
                // The percentage is rounded to the nearest integer, e.g. 66.6 shows as "67%"; the
                // progress bar below uses the same rounded value.
                percentTextView.setText(Math.round(item.answerPercent) + "%");

                progressBar.setSelected(isChecked);
                progressBar.setProgress(Math.round(item.answerPercent));

                avatarsAdapter.setItems(item.users);

                int answerCount = item.answerCount;
                // With a count of zero or less, the count label is hidden and the no-votes label
                // is shown instead.
                if (answerCount > 0)
                {
                    // Picks the d_votes plural form for answerCount and formats the count into it,
                    // e.g. 3 gives the text for three votes.
                    String votes = getContext().getResources().getQuantityString(R.plurals.d_votes, answerCount, answerCount);
                    voteCountTextView.setText(votes);
                    voteCountTextView.setVisibility(View.VISIBLE);
                    noVotesTextView.setVisibility(View.GONE);
                }
                else
                {
                    voteCountTextView.setVisibility(View.GONE);
                    noVotesTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Caps an answer's voter avatars at eight, keeping the last eight users of the list.
     */
    static class AvatarsAdapter extends BaseAdapter<User, AvatarsAdapter.ViewHolder>
    {
        @Override
        public void setItems(final List<User> items)
        {
            // A null list counts as zero and is passed to the base adapter unchanged.
            int itemCount = items != null ? items.size() : 0;
            if (itemCount > 8)
            {
                // For 12 users, subList(4, 12) keeps indices 4 to 11; the sublist is a view backed
                // by the caller's list.
                super.setItems(items.subList(itemCount - 8, itemCount));
            }
            else
            {
                super.setItems(items);
            }
        }

        @Override
        protected ViewHolder newViewHolder(final ViewGroup parent, final int viewType)
        {
            return new ViewHolder(R.layout.item_poll_avatar, parent);
        }

        class ViewHolder extends BaseViewHolder<User>
        {
            @BindView(R.id.avatarImageView)
            ImageView avatarImageView;

            ViewHolder(@LayoutRes final int res, final ViewGroup parent)
            {
                super(res, parent);
            }

            @Override
            public void updateView(final User item)
            {
                // Glide loads the user's avatar thumbnail into the image, tied to itemView, and
                // shows the placeholder resource if loading fails.
                Glide.with(itemView)
                        .load(item.getAvatarThumb())
                        .error(item.getPlaceholderRes())
                        .into(avatarImageView);
            }
        }
    }
}
