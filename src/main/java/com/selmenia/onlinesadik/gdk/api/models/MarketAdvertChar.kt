/*
 * Gson-mapped name and value pair, both non-null strings, listed in an advert's characteristics.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketAdvertChar(

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("value")
    val value: kotlin.String
) : Serializable
