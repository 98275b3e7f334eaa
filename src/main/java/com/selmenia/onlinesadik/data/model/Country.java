/*
 * Serializable Gson model of a country with its id, name, code and list of divisions, where
 * getCountryCodeName works out an uppercase country code.
 */
package com.selmenia.onlinesadik.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    /**
     * The default of empty lets an absent code fall through to the name lookup, and TextUtils also
     * treats an explicit JSON null as empty.
     */
    @SerializedName("lang_code")
    public String countryCodeName = "";
    @SerializedName("division_list")
    public List<City> divisionList;

    /**
     * Returns the server code uppercased when one is present; otherwise it maps three exact name
     * strings to fixed two-letter codes, and any other name, null included, gives an empty string.
     */
    public String getCountryCodeName() {
        if (!TextUtils.isEmpty(countryCodeName)) {
            return countryCodeName.toUpperCase();
        } else if ("Россия".equals(name)) {
            return "RU";
        } else if ("Кыргызстан".equals(name)) {
            return "KG";
        } else if ("Казахстан".equals(name)) {
            return "KZ";
        }
        return "";
    }
}
