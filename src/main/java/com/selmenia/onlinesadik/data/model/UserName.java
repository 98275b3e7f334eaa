/*
 * Name-only counterpart of User: empty defaults apply when a key is missing, and getFullName joins
 * first and last name without the patronymic.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserName extends BaseModel implements Serializable {

    @SerializedName("last_name")
    public String lastName = "";

    @SerializedName("first_name")
    public String firstName = "";

    @SerializedName("patronymic")
    public String patronymic = "";

    public String getFullName() {
        return firstName + " " + lastName;
    }
}
