/*
 * Gson shape for an error body holding one message object under either the error key or the errors
 * key.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class ErrorModel2 {

    @SerializedName(value = "error", alternate = "errors")
    public Error error;

    public static class Error {

        @SerializedName("message")
        public String message;

    }

}
