package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The path is kept exactly as sent, and no base address is added here.
 */
public class FAQAttachment {
    @SerializedName("name")
    public String name;

    @SerializedName("path")
    public String path;
}
