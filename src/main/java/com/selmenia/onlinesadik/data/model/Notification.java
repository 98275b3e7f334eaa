/*
 * Gson model of a notification whose created time is parsed into a Date on demand.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Notification extends BaseModel {

    @SerializedName("id")
    public int id;

    @SerializedName("created_time")
    private String createdTime;

    @SerializedName("theme")
    public String theme;

    @SerializedName("text")
    public String text;

    @SerializedName("is_view")
    public boolean isView;

    private transient Date date;

    public Date getDate() {
        if (date == null) {
            try {
                // Expects the dd.MM.yyyy - HH:mm pattern in the default time zone; null input or a
                // different format leaves date null, and the parse is tried again on the next
                // call.
                date = new SimpleDateFormat("dd.MM.yyyy - HH:mm").parse(createdTime);
            } catch (Exception ignore) {
            }
        }
        return date;
    }

}
