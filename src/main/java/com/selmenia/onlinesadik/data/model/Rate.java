package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription plan. Its id is sent as "packet" when paying. The discount is in percent and
 * counts only when greater than 0; then discountPrice is what the user pays instead of price.
 */
public class Rate {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("price")
    public int price;

    @SerializedName("discount")
    public int discount;

    @SerializedName("discount_price")
    public int discountPrice;

    /**
     * Length of the plan in months.
     */
    @SerializedName("term")
    public int term;
}
