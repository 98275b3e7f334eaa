/*
 * Gson model of a payment record with a month, a sum and a paid flag, whose created string is
 * parsed into a Date on demand.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Payment {

    @SerializedName("id")
    public int id;

    @SerializedName("month")
    public int month;

    @SerializedName("created")
    public String created;

    @SerializedName("sum")
    public int sum;

    @SerializedName("paid")
    public boolean paid;

    private transient Date date;

    public Date getDate() {
        if (date == null) {
            try {
                // Parses yyyy-MM-dd; null or unparsable input leaves date null, and the parse is
                // tried again on every later call.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(created);
            } catch (Exception ignore) {
            }
        }
        return date;
    }

}
