/*
 * Status update pairing a user id with its online flag from JSON.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class UserOnlineStatus extends BaseModel {

    @SerializedName("id")
    public long id;

    @SerializedName("online")
    public boolean online;
}
