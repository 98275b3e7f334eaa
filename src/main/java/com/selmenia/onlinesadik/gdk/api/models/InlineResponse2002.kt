/*
 * Gson-mapped page of market reviews kept in an array, with hand-written equals and hashCode so
 * two pages compare by array contents, not array identity.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InlineResponse2002(

    @SerializedName("count")
    val count: kotlin.Int,

    @SerializedName("next")
    val next: kotlin.String? = null,

    @SerializedName("previous")
    val previous: kotlin.String? = null,

    @SerializedName("results")
    val results: kotlin.Array<MarketReview>
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InlineResponse2002

        if (count != other.count) return false
        if (next != other.next) return false
        if (previous != other.previous) return false
        // contentEquals compares element by element; a plain != on arrays compares references, so
        // two equal parsed pages would differ.
        if (!results.contentEquals(other.results)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + (previous?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the content-based equals above.
        result = 31 * result + results.contentHashCode()
        return result
    }
}
