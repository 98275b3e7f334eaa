/*
 * One order line with its advert, quantity, text price and creation time;
 * MarketOrder.getMainAdvert skips lines whose additional flag is true.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MarketOrderItem(
    @SerializedName("id") val id: Int,
    @SerializedName("advert") val advert: MarketOrderAdvertItem,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("additional") val additional: Boolean,
    @SerializedName("created_time") val created_time: String,
    @SerializedName("price") val price: String,
    ) : Serializable {
}
