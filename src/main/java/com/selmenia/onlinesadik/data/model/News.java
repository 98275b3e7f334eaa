/*
 * Gson model of a news post that can also be a poll, holding counters, flags, comments, photos and
 * poll answers. getTime formats createdTime through DateUtils, and the avatar and cover getters
 * put the media base URL in front of slash-relative paths without changing the stored fields.
 * equals compares nearly every field, so two copies that differ in any compared counter, flag or
 * list are not equal, while hashCode uses only a subset of those fields.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.onlinesadik.util.DateUtils;

import java.util.List;
import java.util.Objects;

public class News extends BaseModel {
    /**
     * The type value that marks a post as a poll, which isPoll compares against.
     */
    private static final int TYPE_POLL = 4;

    @SerializedName("id")
    public int id;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("created_time")
    public String createdTime;

    /**
     * Boxed, so a missing value stays null instead of becoming 0, and equals compares it through
     * Objects.equals.
     */
    @SerializedName("messagequestion_id")
    public Integer answerId;

    @SerializedName("messagequestion_set")
    public List<Answer> answers;

    @SerializedName("messagequestion_complete")
    public boolean voted;

    @SerializedName("status")
    public int status;

    @SerializedName("is_like")
    public boolean isLike;

    @SerializedName("like_count")
    public int likeCount;

    @SerializedName("complete")
    public boolean closed;

    @SerializedName("answer_count")
    public int answerCount;

    @SerializedName("author_full_name")
    public String authorName;

    @SerializedName("is_view")
    public boolean isView;

    @SerializedName("title")
    public String title;

    @SerializedName("logotype")
    public String authorAvatar;

    @SerializedName("description")
    public String description;

    @SerializedName("cover")
    public String cover;

    @SerializedName("text")
    public String text;

    @SerializedName("messagecomment_count")
    public int commentCount;

    @SerializedName("messagecomment_set")
    public List<NewsComment> comments;

    @SerializedName("type")
    public int type;

    @SerializedName("published")
    public boolean published;

    @SerializedName("comment")
    public boolean commentsAllowed;

    @SerializedName("messagephoto_set")
    public List<NewsPhoto> photos;

    public String getTime() {
        // Gives DateUtils two date patterns along with the raw createdTime string; the result
        // depends entirely on DateUtils.
        return DateUtils.getTime("dd.MM.yyyy - HH:mm", "dd MMMM yyyy в HH:mm", createdTime);
    }

    public boolean isPoll() {
        return type == TYPE_POLL;
    }

    private String getFullUrl(String image) {
        // Only slash-relative paths get the base URL, while absolute URLs and null pass through;
        // the field is not rewritten, so the prefix is worked out again on each call.
        if (image != null && image.startsWith("/")) {
            return System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/") + image;
        }
        return image;
    }

    public String getAuthorAvatar() {
        return getFullUrl(authorAvatar);
    }

    public String getCover() {
        return getFullUrl(cover);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        News news = (News) o;
        // Compares counters, flags and nested lists, so a change in likes, votes, comments or
        // photos makes copies unequal, and the lists compare their elements in order through each
        // element's equals.
        return id == news.id &&
                timestamp == news.timestamp &&
                answerCount == news.answerCount &&
                likeCount == news.likeCount &&
                voted == news.voted &&
                commentCount == news.commentCount &&
                type == news.type &&
                published == news.published &&
                commentsAllowed == news.commentsAllowed &&
                status == news.status &&
                isLike == news.isLike &&
                isView == news.isView &&
                closed == news.closed &&
                Objects.equals(title, news.title) &&
                Objects.equals(description, news.description) &&
                Objects.equals(text, news.text) &&
                Objects.equals(createdTime, news.createdTime) &&
                Objects.equals(authorName, news.authorName) &&
                Objects.equals(authorAvatar, news.authorAvatar) &&
                Objects.equals(answerId, news.answerId) &&
                Objects.equals(answers, news.answers) &&
                Objects.equals(photos, news.photos) &&
                Objects.equals(comments, news.comments) &&
                Objects.equals(cover, news.cover);
    }

    @Override
    public int hashCode() {
        // Hashes only id, timestamp, createdTime and title, which equals also compares, so equal
        // posts always share a hash.
        return Objects.hash(id, timestamp, createdTime, title);
    }
}
