/*
 * Shows a poll's answers as a list in which each row carries a nested list of the users who picked
 * that answer. The outer adapter keeps one checked answer id, and onBindViewHolder compares it
 * with each Answer's id to decide whether that row is drawn as selected. Each outer row owns its
 * own UsersAdapter and feeds it the answer's users on every bind, so a recycled row reuses its
 * nested adapter rather than creating a new one.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Answer;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

class AnswersAdapter extends BaseAdapter<Answer, AnswersAdapter.ViewHolder> {

    /**
     * Id of the chosen answer; -1 leaves every row unchecked unless some answer has that id.
     * Changing it does not redraw rows already bound, which is why VotesFragment sets it before
     * passing the items.
     */
    private int checkedId = -1;

    void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.item_poll_answer, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Answer answer = mItems.get(position);
        // Example: with checkedId 7, only the row whose answer.id is 7 is bound with checked true.
        holder.updateView(answer, checkedId == answer.id);
    }

    /**
     * Binds each voter to a row showing avatar, full name and children's names.
     */
    static class UsersAdapter extends BaseAdapter<User, UsersAdapter.ViewHolder> {

        @Override
        protected UsersAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
            return new UsersAdapter.ViewHolder(R.layout.item_poll_user, parent);
        }

        static class ViewHolder extends BaseViewHolder<User> {

            @BindView(R.id.avatarImageView)
            ImageView avatarImageView;
            @BindView(R.id.nameTextView)
            TextView nameTextView;
            @BindView(R.id.childrenTextView)
            TextView childrenTextView;

            ViewHolder(int layoutId, ViewGroup parent) {
                super(layoutId, parent);
            }

            @Override
            public void updateView(User item) {
                // Loads the avatar thumbnail into the image view and shows the user's placeholder
                // resource if the load fails; the request is tied to this row's view.
                Glide.with(itemView)
                        .load(item.getAvatarThumb())
                        .error(item.getPlaceholderRes())
                        .into(avatarImageView);
                nameTextView.setText(item.getFullName());
                String kidNames = item.getKidNames();
                childrenTextView.setText(kidNames);
            }
        }
    }

    static class ViewHolder extends BaseViewHolder<Answer> {

        @BindView(R.id.answerTextView)
        CheckedTextView answerTextView;
        @BindView(R.id.percentTextView)
        CheckedTextView percentTextView;
        @BindView(R.id.voteCountTextView)
        TextView voteCountTextView;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.usersRecyclerView)
        RecyclerView usersRecyclerView;

        /**
         * Created once per row and attached in the constructor, so binding another answer only
         * swaps the users it holds.
         */
        private final UsersAdapter usersAdapter = new UsersAdapter();

        ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
            // Relies on super having bound usersRecyclerView already; otherwise this call meets a
            // null field.
            usersRecyclerView.setAdapter(usersAdapter);
        }

        private void updateView(Answer item, boolean checked) {
            answerTextView.setChecked(checked);
            answerTextView.setText(item.name);

            percentTextView.setChecked(checked);
            // Only the checked row shows the green tick left of the percentage; 0 removes any icon
            // left over from a row recycled after being checked.
            int checkedIconRes = checked ? R.drawable.ic_check_green_small : 0;
            percentTextView.setCompoundDrawablesWithIntrinsicBounds(checkedIconRes, 0, 0, 0);
            // The percentage is rounded to a whole number, so 33.5 shows "34%", and the progress
            // bar gets the same rounded value.
            percentTextView.setText(Math.round(item.answerPercent) + "%");

            progressBar.setSelected(checked);
            progressBar.setProgress(Math.round(item.answerPercent));

            usersAdapter.setItems(item.users);

            int answerCount = item.answerCount;
            // A count of zero shows the no-votes string instead of a plural; for 3 votes,
            // getQuantityString picks the plural form matching 3 and formats 3 into it.
            if (answerCount > 0) {
                Resources resources = getContext().getResources();
                String votes = resources.getQuantityString(R.plurals.d_votes, answerCount, answerCount);
                voteCountTextView.setText(votes);
            } else {
                voteCountTextView.setText(R.string.no_votes);
            }

        }

    }

}
