/*
 * Wraps one page of MarketAdvert results with a total count and next and previous page references.
 * It overrides equality so that two pages with equal array contents compare equal and hash alike.
 * The generated data-class versions would compare arrays by reference.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InlineResponse200(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
    @SerializedName("results")
    val results: Array<MarketAdvert>? = null
) : Serializable {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass is never equal to
        // this one.
        if (javaClass != other?.javaClass) return false

        other as InlineResponse200

        if (count != other.count) return false
        if (next != other.next) return false
        if (previous != other.previous) return false
        // A null results array equals only another null array.
        if (results != null) {
            if (other.results == null) return false
            if (!results.contentEquals(other.results)) return false
        } else if (other.results != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31, and a null field contributes 0. contentHashCode
        // keeps the hash consistent with the content comparison in equals.
        var result = count
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + (previous?.hashCode() ?: 0)
        result = 31 * result + (results?.contentHashCode() ?: 0)
        return result
    }
}
