/*
 * Gson model of a comment on a news post, with a cached formatted date and equality over the id,
 * post id, author id, text and time.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.onlinesadik.util.DateUtils;

import java.util.Objects;

public class NewsComment extends BaseModel {

    @SerializedName("id")
    public long id;

    /**
     * Holds the post id, read from the message key.
     */
    @SerializedName("message")
    public int newsId;

    @SerializedName("author")
    public User author;

    @SerializedName("text")
    public String text;

    @SerializedName("created_time")
    public String createdTime;

    private transient String formattedDate;

    public String getFormattedDate() {
        if (formattedDate == null) {
            // Worked out once through DateUtils and cached in a transient field; a null result is
            // worked out again on later calls.
            formattedDate = DateUtils.getTime("dd.MM.yyyy - HH:mm", "dd MMMM yyyy в HH:mm", createdTime);
        }
        return formattedDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewsComment that = (NewsComment) o;
        return id == that.id &&
                newsId == that.newsId &&
                author.id == that.author.id &&
                Objects.equals(text, that.text) &&
                Objects.equals(createdTime, that.createdTime);
    }

    @Override
    public int hashCode() {
        // Hashes the author id when there is an author and null otherwise, which matches the
        // fields that equals compares.
        return Objects.hash(id, newsId, author != null ? author.id : null, text, createdTime);
    }
}
