/*
 * Payload naming an advert by its integer id, with an optional quantity and additional flag that
 * default to null.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MarketOrderCreate (
    @SerializedName("advert") val advert: Int,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("additional") val additional: Boolean? = null,
) : Serializable
