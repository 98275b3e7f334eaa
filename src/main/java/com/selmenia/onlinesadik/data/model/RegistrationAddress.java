/*
 * Gson-bound registration address record with its id, name, division and city, plus whether
 * registering there needs a code.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationAddress {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("division")
    public String division;

    @SerializedName("city")
    public String city;

    @SerializedName("reg_code_required")
    public boolean regCodeRequired;
}
