/*
 * Fills an item view from a News object. The layouts may leave out many views, so each nullable
 * view is checked before use. updateView sets author, date and title, and loads the avatar and
 * cover with Glide. It also renders the text as HTML in a WebView, shows the like and comment
 * counts, toggles the comment and placeholder groups, and styles a type badge.
 */
package com.selmenia.onlinesadik.ui.news.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.News;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

public class NewsItemViewHolder extends BaseViewHolder<News> {

    @BindView(R.id.avatarImageView) public ImageView avatarImageView;
    @BindView(R.id.nameTextView) public TextView nameTextView;
    @BindView(R.id.dateTextView) public TextView dateTextView;
    @BindView(R.id.optionsButton) @Nullable public ImageButton optionsButton;
    @BindView(R.id.expandButton) @Nullable public ImageButton expandButton;
    @BindView(R.id.titleTextView) public TextView titleTextView;
    @BindView(R.id.coverImageView) @Nullable public ImageView coverImageView;
    @BindView(R.id.contentTextView) @Nullable public WebView contentTextView;
    @BindView(R.id.likeButton) @Nullable public TextView likeButton;
    @BindView(R.id.commentGroup) @Nullable public Group commentGroup;
    @BindView(R.id.commentTextView) @Nullable public TextView commentTextView;
    @BindView(R.id.detailsButton) @Nullable public Button detailsButton;
    @BindView(R.id.placeholderGroup) @Nullable public Group placeholderGroup;
    @BindView(R.id.addCommentButton) @Nullable public Button addCommentButton;
    /**
     * Bound as required rather than nullable, because updateView styles it unconditionally.
     */
    @BindView(R.id.typeTextView) TextView typeTextView;

    public NewsItemViewHolder(@LayoutRes int resId, ViewGroup parent) {
        super(resId, parent);
    }

    public void updateView(News item, boolean isExpanded) {
        itemView.setClickable(false);
        // When the avatar load fails, the male placeholder drawable is shown instead.
        Glide.with(getContext()).load(item.getAuthorAvatar())
                .error(R.drawable.ic_male_placeholder)
                .into(avatarImageView);
        nameTextView.setText(item.authorName);
        dateTextView.setText(item.getTime());
        titleTextView.setText(item.title);

        if (coverImageView != null) {
            // The cover is hidden when the URL is null or empty and is loaded only when present,
            // so an empty value never starts a Glide request.
            boolean isCoverPresent = !TextUtils.isEmpty(item.getCover());
            coverImageView.setVisibility(isCoverPresent ? View.VISIBLE : View.GONE);
            if (isCoverPresent) {
                Glide.with(getContext()).load(item.getCover())
                        .error(R.drawable.noise)
                        .into(coverImageView);
            }
        }

        if (contentTextView != null) {
            // The full text is preferred, and description is used only when text is null; an empty
            // text string is still rendered.
            String text = item.text != null ? item.text : item.description;
            // Passes null for both the base URL and the history URL, with the page built by
            // getHtmlData and encoded as UTF-8.
            contentTextView.loadDataWithBaseURL(null, getHtmlData(text), "text/html", "UTF-8", null);
        }

        if (likeButton != null) {
            // A liked item gets the filled icon and stops taking clicks, so it cannot be liked
            // twice from this view; the count is shown either way.
            likeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isLike ? R.drawable.ic_like_filled_green : R.drawable.ic_like_gray, 0);
            likeButton.setClickable(!item.isLike);
            likeButton.setText(String.valueOf(item.likeCount));
        }

        if (commentGroup != null) {
            commentGroup.setVisibility(item.commentsAllowed ? View.VISIBLE : View.GONE);
        }

        if (commentTextView != null) {
            commentTextView.setText(String.valueOf(item.commentCount));
        }

        if (placeholderGroup != null) {
            // Shows the placeholder only when comments are allowed and the list is null or empty.
            // For example, allowed with 0 comments shows it, and disallowed never does.
            boolean isEmpty = item.comments == null || item.comments.isEmpty();
            boolean show = item.commentsAllowed && isEmpty;
            placeholderGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // 1 - news, 3 - advertising, 4 - poll
        switch (item.type){
            case 1:
                typeTextView.setText("Новость");
                typeTextView.setTextColor(Color.parseColor("#4B4F49"));
                typeTextView.setBackgroundResource(R.drawable.bg_blue_30);
                break;
            case 3:
                typeTextView.setText("Реклама");
                typeTextView.setTextColor(Color.parseColor("#ffffff"));
                typeTextView.setBackgroundResource(R.drawable.bg_green_30);
                break;
            case 4:
                typeTextView.setText("Опрос");
                typeTextView.setTextColor(Color.parseColor("#4B4F49"));
                typeTextView.setBackgroundResource(R.drawable.bg_blue_30);
                break;
        }
    }

    /**
     * Prepends a style block that caps images at the WebView width. It also makes iframes full
     * width with a height of 56.25% of the viewport width, which gives 16:9 when the frame spans
     * the viewport.
     */
    private String getHtmlData(String body) {
        String head = "<hml>\n" +
                "<head>\n" +
                "<style>\n" +
                "img { max-width: 100%; height: inherit !important; }\n" +
                "iframe { width: 100% !important; height: 56.25vw !important; }\n" +
                "</style>\n" +
                "</head>\n";
        return head +
                "<body>\n" + body + "\n" +
                "</body\n" +
                "</html>";
    }
}
