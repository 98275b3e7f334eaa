/*
 * Socket payload for a news comment: newsId names the news item, and Message carries the comment
 * with its author as a nested User and as a full name.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class SocketNewsComment {

    @SerializedName("newsId")
    public int newsId;

    @SerializedName("message")
    public Message message;

    public static class Message {

        @SerializedName("created_time")
        public String createdTime;

        /**
         * Declared as Object, so Gson keeps whatever JSON value arrives, whether number, string or
         * object, without a fixed type.
         */
        @SerializedName("sendId")
        public Object sendId;

        @SerializedName("news_id")
        public int newsId;

        @SerializedName("id")
        public int id;

        @SerializedName("timestamp")
        public double timestamp;

        @SerializedName("author_id")
        public int authorId;

        @SerializedName("author")
        public User author;

        @SerializedName("text")
        public String text;

        @SerializedName("author_full_name")
        public String authorFullName;
    }
}
