/*
 * Gson-mapped, serializable market advert combining a category, string prices, a favourite flag,
 * an optional author, and lists of characteristics and images.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * is_favorite is the only var, so it can be toggled in place after parsing; as a constructor
 * property it takes part in equals and hashCode, so changing it changes both.
 */
data class MarketAdvert(

    @SerializedName("id")
    val id: kotlin.Int,

    @SerializedName("category")
    val category: MarketCategoryBase,

    @SerializedName("name")
    val name: kotlin.String,

    @SerializedName("description")
    val description: kotlin.String,

    @SerializedName("price")
    val price: kotlin.String,

    @SerializedName("old_price")
    val old_price: kotlin.String? = null,

    @SerializedName("is_favorite")
    var is_favorite: Boolean,

    @SerializedName("discount")
    val discount: kotlin.Int? = null,

    @SerializedName("created_time")
    val created_time: kotlin.String? = null,

    @SerializedName("author")
    val author: Author? = null,

    @SerializedName("marketadvertchar_set")
    val marketadvertchar_set: kotlin.collections.ArrayList<MarketAdvertChar>,

    @SerializedName("marketadvertimage_set")
    val marketadvertimage_set: kotlin.collections.ArrayList<MarketAdvertImage>
) : Serializable
