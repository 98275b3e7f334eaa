/*
 * Gson-mapped holder of a single image string that may be null.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketAdvertImage(

    @SerializedName("image")
    val image: kotlin.String? = null
) : Serializable
