/*
 * Holds the text, seller id and rating of a review: MarketReview without author, creation time and
 * status, with id defaulting to null.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketReviewCreate (

        @SerializedName("id") val id : Int? = null,
        @SerializedName("text") val text : String,
        @SerializedName("seller") val seller : Int,
        @SerializedName("rating") val rating : Int

): Serializable {
}
