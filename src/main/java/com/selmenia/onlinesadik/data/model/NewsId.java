/*
 * Gson model that wraps a news post id read from the newsId key.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class NewsId extends BaseModel {

    @SerializedName("newsId")
    public int id;

}
