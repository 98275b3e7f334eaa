/*
 * Immutable request body pairing a URL with a key, serialized as "url" and "secret_key".
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class TestPaymentRequestBody {

    @SerializedName("url")
    public final String url;

    @SerializedName("secret_key")
    public final String key;

    public TestPaymentRequestBody(String url, String key) {
        this.url = url;
        this.key = key;
    }
}
