/*
 * Describes a review of a seller, with rating, text, status and an optional author and creation
 * time, mapped by Gson onto the JSON keys named in each SerializedName.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable


data class MarketReview (
        @SerializedName("id") val id : Int? = null,
        @SerializedName("text") val text : String,
        @SerializedName("seller") val seller : Int,
        @SerializedName("rating") val rating : Int,
        @SerializedName("author") val author : Author? = null,
        @SerializedName("created_time") val created_time : String? = null,
        @SerializedName("status") val status : String
): Serializable {
}
