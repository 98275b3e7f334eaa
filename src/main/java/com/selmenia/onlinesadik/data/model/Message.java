/*
 * Chat message model, read by Gson and serializable, that carries text, an optional attachment,
 * author details and an optional forwarded message. Its getters turn raw fields into display
 * values: a size label, an extension, absolute attachment and thumbnail links, and dates formatted
 * through DateUtils. The author id comes from the nested author when there is one, and otherwise
 * from the flat author_id field. Identity is the id alone, and MessageComparator puts the newest
 * messages first and dateless ones last.
 */
package com.selmenia.onlinesadik.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selmenia.onlinesadik.util.DateUtils;
import com.selmenia.onlinesadik.util.Utils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public class Message extends BaseModel implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("author_id")
    private long userId;

    @SerializedName("text")
    public String message;

    @SerializedName("attachment")
    public String attachment;

    @SerializedName("attachment_size")
    public int attachmentSize;

    @SerializedName("attachment_name")
    public String attachmentName;

    @SerializedName("attachment_extension")
    public String attachmentExtension;

    @SerializedName("attachment_thumb")
    public String attachmentThumb;

    @SerializedName("timestamp")
    public Date date;

    @SerializedName("is_view")
    public boolean isView;

    @SerializedName("author_avatar")
    public String avatar;

    @SerializedName("author_first_name")
    public String firstName;

    @SerializedName("author_last_name")
    public String lastName;

    @SerializedName("author")
    public User author;

    @SerializedName("sendId")
    public String sendId;
    /**
     * While this flag is true, getAttachmentLink returns attachment unchanged instead of adding
     * the media base URL in front.
     */
    public boolean isUploading = false;

    @SerializedName("forward")
    public Message forward;

    @SerializedName("forwardFrom")
    public UserName forwardFrom;

    private long audioDuration = 0L;

    private long getDuration() {
        return audioDuration;
    }

    public String getFileSizeLabel() {
        // Converts bytes to kilobytes, and from 1024 Kb upward to megabytes. For example,
        // 2,621,440 bytes is 2560 Kb, which becomes 2.50 Mb, and 512 bytes gives 0.50 Kb. The
        // default locale picks the decimal separator.
        Double bytes = (double) attachmentSize / 1024;
        if (bytes >= 1024) {
            bytes /= 1024;
            return String.format("%.2f Mb", bytes);
        }
        return String.format("%.2f Kb", bytes);
    }

    public String getAttachmentExtension() {
        try {
            // Prefers the server's extension; otherwise it takes the text after the last dot of
            // the name, which is the whole name when there is no dot, and a null name reaches the
            // catch and returns null.
            return attachmentExtension != null ? attachmentExtension : attachmentName.substring(attachmentName.lastIndexOf(".") + 1);
        } catch (Exception e) {
            return null;
        }
    }

    public String getDurationString() {
        if (getDuration() > 0) {
            return Utils.getDurationString(getDuration());
        } else {
            return null;
        }
    }

    public String getAttachmentLink() {
        if (!isUploading) {
            // A link that already starts with the media base URL comes back as it is, anything
            // else gets that base put in front, and a null attachment gives null; unlike the other
            // models, this adds the prefix to any path, not only to paths that start with a slash.
            return attachment != null ? attachment.startsWith(System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/")) ? attachment : System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/") + attachment : null;
        } else {
            return attachment;
        }
    }

    public String getAttachmentThumbLink() {
        // An empty or null thumbnail gives null; otherwise the same prefix rule as in
        // getAttachmentLink applies, whatever isUploading is.
        if (TextUtils.isEmpty(attachmentThumb)) {
            return null;
        }
        return attachmentThumb.startsWith(System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/")) ? attachmentThumb : System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/") + attachmentThumb;
    }

    public String getFormattedTime() {
        return DateUtils.getFormattedTime(date);
    }

    public String getFormattedDate(Context context, boolean showTime) {
        return DateUtils.getFormattedDate(context, date, showTime);
    }

    public long getAuthorId() {
        // Prefers the nested author's id, and falls back to userId, set from author_id or from
        // setAuthorId, only when author is null.
        return author != null ? author.id : userId;
    }

    public void setAuthorId(long authorId) {
        userId = authorId;
    }

    public String getAuthorIcon() {
        return author != null ? author.getAvatarThumb() : null;
    }

    public boolean isAuthorOnline() {
        return author != null && author.online;
    }

    public String getAuthorFullName() {
        return author != null ? author.getFullName() : null;
    }

    public long getMillis() {
        // A missing date counts as 0, so by millis a dateless message ranks as the oldest.
        return date != null ? date.getTime() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Message message = (Message) o;
        // Compares the id only, so a message equals an earlier copy with the same id even if its
        // text or flags have changed.
        return id == message.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public static class MessageComparator implements Comparator<Message> {

        @Override
        public int compare(Message o1, Message o2) {
            // Orders messages by date, newest first; null dates go after every dated message and
            // count as equal to each other, so 10:00, null, 12:00 sorts as 12:00, 10:00, null.
            return o1.date == null ? (o2.date == null ? 0 : 1) : o2.date == null ? -1 : o2.date.compareTo(o1.date);
        }

    }

}
