/*
 * Wrapper whose JSON "message" object is parsed into a SimpleMessage.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class SimpleMessageData {

    @SerializedName("message")
    public SimpleMessage message;
}
