/*
 * Holds one market order as Gson maps it from snake_case keys: delivery address parts, contact
 * phone, price as text, a numeric state and the nested order items. getMainAdvert picks the main
 * item out of that array, and getFullAddress joins street and apartment into one uppercased line.
 * equals and hashCode are written by hand because a data class would compare the item array by
 * reference, so any field added here must also be added to both methods.
 */
package com.selmenia.onlinesadik.gdk.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

data class MarketOrder(
    @SerializedName("id") val id: Int,
    @SerializedName("status") val status: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("user_name") val user_name: String,
    @SerializedName("street") val street: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("house_number") val house_number: String? = null,
    @SerializedName("apartment_number") val apartment_number: String? = null,
    @SerializedName("floor") val floor: Int? = null,
    @SerializedName("domofone") val domofone: String? = null,
    @SerializedName("price") val price: String,
    @SerializedName("start_date") val start_date: String? = null,
    @SerializedName("state") val state: Int,
    @SerializedName("company_id") val company_id: Int?,
    @SerializedName("marketorderitem_set") val marketorderitem_set: Array<MarketOrderItem> = arrayOf(),
) : Serializable {
    /**
     * Scans items in array order and returns the first one not marked additional, so only the
     * earliest counts; returns null when the array is empty or every item is additional.
     */
    fun getMainAdvert(): MarketOrderItem? {
        marketorderitem_set.forEach { marketorderitem ->
            if (!marketorderitem.additional) {
                return marketorderitem
            }
        }
        return null
    }

    /**
     * Missing parts become empty text, so street "Lenina" with apartment "5" gives "LENINA, КВ. 5"
     * and no apartment gives "LENINA, КВ. "; house number and floor are left out, and case follows
     * the device default locale.
     */
    fun getFullAddress(): String{
        return ("${street ?: ""}, кв. ${apartment_number ?: ""}").uppercase(Locale.getDefault())
    }

    // The item array is compared and hashed by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, since the class check above already returned false for null or
        // any other class.
        other as MarketOrder

        if (id != other.id) return false
        if (status != other.status) return false
        if (description != other.description) return false
        if (user_name != other.user_name) return false
        if (street != other.street) return false
        if (phone != other.phone) return false
        if (house_number != other.house_number) return false
        if (apartment_number != other.apartment_number) return false
        if (floor != other.floor) return false
        if (domofone != other.domofone) return false
        if (price != other.price) return false
        if (start_date != other.start_date) return false
        if (state != other.state) return false
        if (company_id != other.company_id) return false
        // contentEquals compares items pairwise and in order with MarketOrderItem.equals, so the
        // same items in a different order make two orders unequal.
        if (!marketorderitem_set.contentEquals(other.marketorderitem_set)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals reads, in the same order, with the usual 31
        // multiplier; null fields add 0, so equal orders always hash alike.
        var result = id
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + user_name.hashCode()
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (house_number?.hashCode() ?: 0)
        result = 31 * result + (apartment_number?.hashCode() ?: 0)
        // Nullable Int fields add their own value, so floor null and floor 0 hash the same while
        // equals still tells them apart.
        result = 31 * result + (floor ?: 0)
        result = 31 * result + (domofone?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (start_date?.hashCode() ?: 0)
        result = 31 * result + state
        result = 31 * result + (company_id ?: 0)
        // contentHashCode pairs with the contentEquals check above; any Int overflow in these
        // steps simply wraps around.
        result = 31 * result + marketorderitem_set.contentHashCode()
        return result
    }
}
