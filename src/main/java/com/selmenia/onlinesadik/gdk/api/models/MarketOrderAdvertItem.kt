/*
 * Advert reference nested inside each order item, holding only its id and name.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MarketOrderAdvertItem (
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name : String,
) : Serializable {
}
