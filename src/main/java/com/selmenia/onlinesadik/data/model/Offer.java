/*
 * Gson model of a partner offer that carries the partner name, offer name, address, inn, ogrn and
 * price as raw strings.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class Offer extends BaseModel {

    @SerializedName("partner_name")
    public String partnerName;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("inn")
    public String inn;

    @SerializedName("ogrn")
    public String ogrn;

    @SerializedName("offer_price")
    public String offerPrice;

}
