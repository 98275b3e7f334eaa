/*
 * Serializable Gson model holding a FAQ attachment's name and path exactly as the server sent
 * them.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FAQAttachment implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("path")
    public String path;
}
