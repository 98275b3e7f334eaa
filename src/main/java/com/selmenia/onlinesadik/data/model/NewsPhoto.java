/*
 * Gson model of a photo in a news post, with its image, full-size and thumbnail paths kept exactly
 * as the server sent them.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NewsPhoto {

    @SerializedName("id")
    public int id;

    @SerializedName("image")
    public String image;

    @SerializedName("full_image")
    public String fullImage;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("created_time")
    public String createdTime;

    @SerializedName("message")
    public int message;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewsPhoto newsPhoto = (NewsPhoto) o;
        // Identity is the id only, so News.equals counts two photo lists as equal when they hold
        // the same ids in the same order.
        return id == newsPhoto.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

}
