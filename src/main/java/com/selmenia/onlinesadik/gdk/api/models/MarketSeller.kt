/*
 * Describes a seller profile that Gson maps from JSON keys: name, avatar, inn, ogrn, about, a
 * rating and two counters kept as nullable strings, and five integer counts.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so MarketSeller() with no arguments is valid. Rating, review_count
 * and order_count are strings, so callers must parse them before doing arithmetic.
 */
data class MarketSeller (
        @SerializedName("id") val id : Int? = null,
        @SerializedName("full_name") val full_name : String? = null,
        @SerializedName("avatar_thumb") val avatar_thumb : String? = null,
        @SerializedName("rating") val rating : String? = null,
        @SerializedName("review_count") val review_count : String? = null,
        @SerializedName("order_count") val order_count : String? = null,
        @SerializedName("inn") val inn : String? = null,
        @SerializedName("ogrn") val ogrn : String? = null,
        @SerializedName("about") val about : String? = null,
        @SerializedName("count1") val count1: Int = 0,
        @SerializedName("count2") val count2: Int = 0,
        @SerializedName("count3") val count3: Int = 0,
        @SerializedName("count4") val count4: Int = 0,
        @SerializedName("count5") val count5: Int = 0
): Serializable {
}
