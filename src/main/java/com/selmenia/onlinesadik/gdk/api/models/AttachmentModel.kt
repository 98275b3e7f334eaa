/*
 * Holds one attachment record mapped from JSON by Gson, and works out a usable address from its
 * stored path.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttachmentModel(
@SerializedName("id")
val id: Int,
@SerializedName("attachment")
val attachment: String?,
@SerializedName("created_time")
val created_time: String?
) : Serializable {
val fullURL: String? get() {
    attachment?.let {
        // Paths that start with a slash get the media base prepended; any other value passes
        // through unchanged.
        return if (it.startsWith("/")) {
            System.getProperty("onlinesadik.media.url", "https://app-backend.example/") + it
        } else {
            it
        }
    }
    return null
}
}
