/*
 * Carries an author's id, full name and avatar thumbnail, each mapped from its JSON field by Gson.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Author(
@SerializedName("id")
val id: Int,
@SerializedName("full_name")
val full_name: String?,
@SerializedName("avatar_thumb")
val avatar_thumb: String?
) : Serializable
