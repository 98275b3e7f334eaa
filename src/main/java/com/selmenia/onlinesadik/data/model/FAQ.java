/*
 * Serializable Gson model of a FAQ entry that links its title and text to an attachment and a
 * category, and keeps createdTime as the raw server string.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FAQ implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("text")
    public String text;

    @SerializedName("attachment")
    public FAQAttachment attachment;

    @SerializedName("category")
    public FAQCategory faqCategory;

    @SerializedName("created_time")
    public String createdTime;
}
