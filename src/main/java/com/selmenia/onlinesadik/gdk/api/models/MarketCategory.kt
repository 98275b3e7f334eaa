/*
 * Gson-mapped market category with an integer type and a list of subcategories of the same class,
 * so categories nest into a tree.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketCategory(

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("type")
    val type: kotlin.Int,

    @SerializedName("subcategory")
    val subcategory: kotlin.collections.ArrayList<MarketCategory>
) : Serializable
