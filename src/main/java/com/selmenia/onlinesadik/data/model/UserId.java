/*
 * Body carrying one user id, serialized under the "userId" key.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class UserId extends BaseModel {

    @SerializedName("userId")
    public long id;
}
