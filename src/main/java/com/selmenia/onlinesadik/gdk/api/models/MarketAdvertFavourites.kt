/*
 * Serializable wrapper holding one integer, mapped by Gson to the JSON key advert.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketAdvertFavourites(
    @SerializedName("advert")
    val advert: kotlin.Int
): Serializable
