/*
 * Serializable Gson model of a child that works out its avatar URL and birth date on demand; its
 * identity is the id alone.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class Kid implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("age")
    public int age;

    @SerializedName("birth")
    private String birth;

    @SerializedName("photo")
    private String photo;

    private transient Date birthDate;

    public String getAvatar() {
        // A slash-relative path gets the media base URL put in front, and the field keeps the
        // result, so the prefix is added only once.
        if (photo != null && photo.startsWith("/")) {
            photo = System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/") + photo;
        }
        return photo;
    }

    public Date getBirthDate() {
        if (birthDate == null) {
            try {
                // Parses yyyy-MM-dd; null or malformed input leaves birthDate null, and the parse
                // is tried again on the next call.
                birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(birth);
            } catch (Exception ignore) {
            }
        }
        return birthDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Kid kid = (Kid) o;
        // Equality and hashing use only the id, so instances with different names or photos still
        // match.
        return id == kid.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
