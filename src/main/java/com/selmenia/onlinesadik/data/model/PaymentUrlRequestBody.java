/*
 * Immutable Gson request body that pairs a rate id with a promo code, serialized under the packet
 * and coupon_code keys; both values are fixed at construction.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class PaymentUrlRequestBody {

    @SerializedName("packet")
    public final int rateId;

    @SerializedName("coupon_code")
    public final String promo;

    public PaymentUrlRequestBody(int rateId, String promo) {
        this.rateId = rateId;
        this.promo = promo;
    }

}
