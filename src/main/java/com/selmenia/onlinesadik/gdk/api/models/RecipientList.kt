/*
 * Describes a recipient by id, optional name and avatar path, and computes fullURL on each access
 * from avatarThumb.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecipientList(
        @SerializedName("id") val id : Int,
        @SerializedName("name") val name : String?,
        @SerializedName("avatar_thumb") val avatarThumb : String?
): Serializable {
    // Relative avatar paths are prefixed with the server address
    val fullURL: String?
        get() {
            // A null avatarThumb gives a null fullURL, and a path not starting with "/" is
            // returned unchanged.
            if (avatarThumb != null) {
                var full = avatarThumb
                if (avatarThumb.startsWith("/")) {
                    // The base is read from the onlinesadik.media.url system property on every
                    // access, falling back to the given default; e.g. "/a.png" yields that base
                    // followed by "/a.png".
                    full = System.getProperty("onlinesadik.media.url", "https://app-host.example/") + avatarThumb
                }
                return full
            }
            return null
        }
}
