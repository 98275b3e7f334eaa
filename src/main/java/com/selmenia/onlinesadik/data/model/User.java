/*
 * Gson-bound user profile, also Java-Serializable, that turns raw fields into display values.
 * Avatar getters fall back to each other and expand server-relative paths, the subscription expiry
 * date is parsed lazily and cached, sorting compares first names, and the gender code picks a
 * placeholder drawable.
 */
package com.selmenia.onlinesadik.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.selmenia.onlinesadik.R;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class User extends BaseModel implements Serializable, Comparable<User> {

    @SerializedName("id")
    public long id;

    @SerializedName("token")
    public String token;

    /**
     * The empty-string defaults stand in when JSON leaves a name, email or phone key out, so
     * getFullName avoids printing "null" in that case.
     */
    @SerializedName("email")
    public String email = "";

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("avatar_thumb")
    private String avatarThumb;

    @SerializedName("type")
    public int type;

    @SerializedName("last_name")
    public String lastName = "";

    @SerializedName("first_name")
    public String firstName = "";

    @SerializedName("patronymic")
    public String patronymic = "";

    @SerializedName("division")
    public int division;

    @SerializedName("gender")
    public int gender;

    @SerializedName("kind_list")
    public List<Kid> kids;

    @SerializedName("about")
    public String about;

    @SerializedName("phone_hide")
    public boolean hidePhone;

    @SerializedName("online")
    public boolean online;

    @SerializedName("blocked_by_me")
    public boolean blockedByMe;

    @SerializedName("blocked_by_him")
    public boolean blockedByHim;

    @SerializedName("phone")
    public String phone = "";

    @SerializedName("settings")
    public Settings settings;

    @SerializedName("timezone")
    public TimeZone timeZone;

    /**
     * Boxed, so an absent value stays null instead of becoming 0.
     */
    @SerializedName("enabled_android_ver")
    public Float enabledVersion;

    @SerializedName("kindergarten")
    public String kindergarten;

    @SerializedName("kindergartengroup")
    public String kindergartenGroup;

    @SerializedName("blocked_date")
    private String subscriptionExpireDateSrc;

    /**
     * Cache filled by getSubscriptionExpireDate; transient keeps it out of both Gson and Java
     * serialization, so it is rebuilt afterwards.
     */
    private transient Date subscriptionExpireDate;

    public String getKidNames() {
        if (kids == null || kids.isEmpty()) {
            return "-";
        }
        // Each name is followed by ", " and the last two characters are then cut, so kids A and B
        // give "A, B".
        StringBuilder builder = new StringBuilder();
        for (Kid kid : kids) {
            builder.append(kid.name);
            builder.append(", ");
        }
        return builder.substring(0, builder.length() - 2);
    }

    public String getFullName() {
        return firstName + " " + lastName;
    }

    @Nullable
    public String getAvatar() {
        // Prefers the full image over the thumbnail, while getAvatarThumb uses the opposite order,
        // so either one returns a link when only one is set.
        String s = avatar == null ? avatarThumb : avatar;
        return getFullLink(s);
    }

    @Nullable
    public String getAvatarThumb() {
        String s = avatarThumb == null ? avatar : avatarThumb;
        return getFullLink(s);
    }

    @Nullable
    private String getFullLink(@Nullable String link) {
        // Only paths starting with "/" get the media base prefix from the onlinesadik.media.url
        // system property or its default; absolute links and null pass through unchanged.
        return link != null && link.startsWith("/") ? System.getProperty("onlinesadik.media.url", "https://app.example/") + link : link;
    }

    @Nullable
    public Date getSubscriptionExpireDate() {
        // Parses only while the cache is empty; if parsing fails the cache stays null, so each
        // later call tries again.
        if (subscriptionExpireDate == null) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                subscriptionExpireDate = df.parse(subscriptionExpireDateSrc);
            } catch (Exception ignored) {
            }
        }

        return subscriptionExpireDate;
    }

    public boolean isFemale() {
        // Only gender code 2 counts as female; any other value, including an unset 0, selects the
        // male placeholder.
        return gender == 2;
    }

    @DrawableRes
    public int getPlaceholderRes() {
        return isFemale() ? R.drawable.ic_female_placeholder : R.drawable.ic_male_placeholder;
    }

    // сравнение пользователей для сортировки списка - сравнение по имени
    @Override
    public int compareTo(@NonNull User user) {
        // Null first names sort before any name; otherwise case is ignored, so "a" comes before
        // "B".
        String secondName = nullSafeFirstName(user);
        if (firstName == null && secondName == null) {
            return 0;
        } else if (firstName == null) {
            return -1;
        } else if (secondName == null) {
            return 1;
        } else {
            return firstName.compareToIgnoreCase(secondName);

        }
    }

    @Nullable
    private String nullSafeFirstName(@Nullable User user) {
        return user != null ? user.firstName : null;
    }

    public static class Settings implements Serializable {

        @SerializedName("show_chat_notify")
        public boolean isChatNotifyEnabled;
    }
}
