/*
 * Gson-bound reply holding one boolean read from the "show_notify" key.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class ShowNotifyResponse extends BaseModel {

    @SerializedName("show_notify")
    public boolean showNotify;
}
