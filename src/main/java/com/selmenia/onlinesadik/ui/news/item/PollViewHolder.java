/*
 * Shows a poll news item that still takes votes. When expanded, it shows one button per answer,
 * and clicking a button passes its answer to the given callback. The constructor installs the
 * buttons adapter, optionally shares a view pool for the answer list and hides the cancel-vote
 * button. Nothing in this class shows that button again. updateView fills the common news fields
 * through the base class, then shows or hides the answers list and refreshes its buttons only
 * while expanded.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Answer;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

import rx.functions.Action1;

public class PollViewHolder extends NewsItemViewHolder
{
    /**
     * Created once per holder; it is refilled only on expanded binds, so a collapsed item keeps
     * its earlier buttons, hidden.
     */
    private final ButtonsAdapter buttonsAdapter;

    @BindView(R.id.answersRecyclerView)
    RecyclerView answersRecyclerView;
    @BindView(R.id.cancelVoteButton)
    Button cancelVoteButton;

    public PollViewHolder(@LayoutRes int layoutRes, ViewGroup parent, @Nullable RecyclerView.RecycledViewPool pool,
                          Action1<Answer> onAnswerButtonClick)
    {
        super(layoutRes, parent);

        buttonsAdapter = new ButtonsAdapter(onAnswerButtonClick);
        answersRecyclerView.setAdapter(buttonsAdapter);
        // With no pool given, the nested list keeps its own pool of button views.
        if (pool != null)
        {
            answersRecyclerView.setRecycledViewPool(pool);
        }

        // The cancel-vote button is bound as required here, so this call cannot hit a null field.
        cancelVoteButton.setVisibility(View.GONE);
    }

    @Override
    public void updateView(News item, final boolean isExpanded)
    {
        super.updateView(item, isExpanded);

        if (expandButton != null)
        {
            expandButton.setImageResource(isExpanded ? R.drawable.ic_arrow_up_medium : R.drawable.ic_arrow_down_medium);
        }

        answersRecyclerView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // Buttons are refreshed only when the answers are visible.
        if (isExpanded)
        {
            buttonsAdapter.setItems(item.answers);
        }
    }

    static class ButtonsAdapter extends BaseAdapter<Answer, ButtonsAdapter.ViewHolder>
    {
        private final Action1<Answer> onAnswerButtonClick;

        ButtonsAdapter(final Action1<Answer> onAnswerButtonClick)
        {
            this.onAnswerButtonClick = onAnswerButtonClick;
        }

        @Override
        protected ViewHolder newViewHolder(final ViewGroup parent, final int viewType)
        {
            return new ViewHolder(R.layout.item_poll_button, parent, onAnswerButtonClick);
        }

        static class ViewHolder extends BaseViewHolder<Answer>
        {
            private Answer currentItem;

            @BindView(R.id.answerButton)
            Button answerButton;

            ViewHolder(@LayoutRes final int res, final ViewGroup parent, final Action1<Answer> onAnswerButtonClick)
            {
                super(res, parent);
                // Set once per holder; the click reads currentItem at that moment, so a recycled
                // button reports its current answer and is ignored before the first bind.
                answerButton.setOnClickListener(view ->
                {
                    if (currentItem != null)
                    {
                        onAnswerButtonClick.call(currentItem);
                    }
                });
            }

            @Override
            public void updateView(final Answer item)
            {
                // Stored for the click listener, which captured no answer when it was created.
                currentItem = item;
                answerButton.setText(item.name);
            }
        }
    }
}
