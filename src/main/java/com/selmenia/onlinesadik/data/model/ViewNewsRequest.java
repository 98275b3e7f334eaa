/*
 * Request body listing news items as one string under "news_list".
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class ViewNewsRequest {

    @SerializedName("news_list")
    public String newsList;
}
