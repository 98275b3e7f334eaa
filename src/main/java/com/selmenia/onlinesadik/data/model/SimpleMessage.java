/*
 * Minimal message holding only its numeric id from JSON; also Java-Serializable.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleMessage extends BaseModel implements Serializable {

    @SerializedName("id")
    public int id;
}
