/*
 * Gson shape for a flat error body with message or detail text.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class ErrorModel3 {

    @SerializedName(value = "message", alternate = "detail")
    public String message;

}
