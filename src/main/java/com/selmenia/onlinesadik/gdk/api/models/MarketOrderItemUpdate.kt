/*
 * Payload holding only an optional quantity, which stays null unless set.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MarketOrderItemUpdate (
    @SerializedName("quantity") val quantity: Int? = null,
) : Serializable {
}
