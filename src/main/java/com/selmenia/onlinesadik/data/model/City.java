/*
 * Serializable id and name pair read from JSON; unlike the other models, it has no BaseModel error
 * fields.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class City implements Serializable {
  @SerializedName("id")
  public int id;

  @SerializedName("name")
  public String name;
}
