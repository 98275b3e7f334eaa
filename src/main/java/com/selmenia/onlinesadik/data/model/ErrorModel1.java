/*
 * Gson shape for an error body with a list of messages nested under errors, read from either the
 * messages or the message key.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorModel1 {

    @SerializedName("errors")
    public Errors errors;

    public static class Errors {

        @SerializedName(value = "messages", alternate = "message")
        public List<String> messages;

    }

}
