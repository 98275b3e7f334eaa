/*
 * Gson-bound reply holding one boolean read from the "verify" key.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationCodeVerification extends BaseModel {

    @SerializedName("verify")
    public boolean verify;
}
