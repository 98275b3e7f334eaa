/*
 * Parcelable model of a creative work, read by Gson and passed between Android components in a
 * Parcel. Its getters work out display values on demand: paths that start with a slash get the
 * media base URL from a system property, with a built-in default, put in front; the name is split
 * into last and first parts; and the created date is reformatted. The derived strings are cached
 * in transient fields, so Gson skips them and writeToParcel never writes them. Thumb and image are
 * rewritten in place on their first read.
 */
package com.selmenia.onlinesadik.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CreativityItem implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("age")
    private String age;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("image")
    private String image;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("created")
    private String created;

    /**
     * Caches filled on the first getter call, where null means not computed yet, so a result that
     * stays null is worked out again on every call.
     */
    private transient String firstName;
    private transient String lastName;
    private transient String formattedDate;

    public int getId() {
        return id;
    }

    public String getAge() {
        return age;
    }

    public String getThumb() {
        // Rewrites the field itself, so the prefix is added only once, and a later writeToParcel
        // carries the absolute URL.
        if (thumb != null && thumb.startsWith("/")) {
            thumb = System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/") + thumb;
        }
        return thumb;
    }

    public String getImage() {
        if (image != null && image.startsWith("/")) {
            image = System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/") + image;
        }
        return image;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFirstName() {
        // The name is split on single spaces: token 0 is the last name and token 1 the first name,
        // so "A B" gives first name B, and a one-word or null name gives null.
        if (firstName == null) {
            String[] temp = name != null ? name.split(" ") : null;
            firstName = temp != null && temp.length > 1 ? temp[1] : null;
        }
        return firstName;
    }

    public String getLastName() {
        // Uses the same split as getFirstName, so any non-null name yields its first token, even
        // when there is only one word.
        if (lastName == null) {
            String[] temp = name != null ? name.split(" ") : null;
            lastName = temp != null && temp.length > 0 ? temp[0] : null;
        }
        return lastName;
    }

    public String getFormattedDate() {
        if (formattedDate == null) {
            try {
                // Parses created as yyyy-MM-dd and reformats it in the device's short date style;
                // a null or unparsable value is caught, leaves the cache null, and is tried again
                // on the next call.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = dateFormat.parse(created);
                DateFormat dateFormatPretty = DateFormat.getDateInstance(DateFormat.SHORT);
                formattedDate = dateFormatPretty.format(date);
            } catch (Exception ignore) {
            }
        }
        return formattedDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreativityItem item = (CreativityItem) o;
        // hashCode below uses only the fields that the getters never rewrite.
        return id == item.id &&
                Objects.equals(name, item.name) &&
                Objects.equals(age, item.age) &&
                Objects.equals(thumb, item.thumb) &&
                Objects.equals(image, item.image) &&
                Objects.equals(groupName, item.groupName) &&
                Objects.equals(created, item.created);
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals because every field hashed here is also compared
        // there.
        return Objects.hash(id, name, age, groupName, created);
    }

    /**
     * Parcelable needs this factory, which rebuilds items through the private Parcel constructor.
     */
    public static final Creator<CreativityItem> CREATOR = new Creator<CreativityItem>() {
        public CreativityItem createFromParcel(Parcel in) {
            return new CreativityItem(in);
        }

        public CreativityItem[] newArray(int size) {
            return new CreativityItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly; the transient
        // caches are not written, so they are recomputed after unparcelling.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(age);
        dest.writeString(thumb);
        dest.writeString(image);
        dest.writeString(groupName);
        dest.writeString(created);
    }

    /**
     * Reads the fields in the same order that writeToParcel wrote them.
     */
    private CreativityItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        age = in.readString();
        thumb = in.readString();
        image = in.readString();
        groupName = in.readString();
        created = in.readString();
    }
}
