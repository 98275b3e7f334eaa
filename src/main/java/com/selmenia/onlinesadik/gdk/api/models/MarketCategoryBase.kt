/*
 * Gson-mapped category record in which only name is required; id and type are nullable and default
 * to null.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MarketCategoryBase (
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String? = null,
) : Serializable
