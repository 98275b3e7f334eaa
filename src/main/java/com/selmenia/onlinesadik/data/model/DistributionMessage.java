/*
 * Gson model of a broadcast message, where getMessage puts the theme and the text on separate
 * lines.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class DistributionMessage extends BaseModel {

    @SerializedName("id")
    public int id;

    @SerializedName("text")
    public String text;

    @SerializedName("theme")
    public String theme;

    public String getMessage() {
        // A null theme or text shows up as the literal string null.
        return theme + "\n" + text;
    }

}
