/*
 * Gson-mapped, serializable page of market orders: a total count, optional next and previous
 * strings, and a results list that may be null.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InlineResponse2001(

    @SerializedName("count")
    val count: kotlin.Int,

    @SerializedName("next")
    val next: kotlin.String? = null,

    @SerializedName("previous")
    val previous: kotlin.String? = null,

    @SerializedName("results")
    val results: kotlin.collections.ArrayList<MarketOrder>? = null
) : Serializable
