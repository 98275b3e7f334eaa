/*
 * Maps the JSON "version" and "text" keys to a version name and a changelog, and inherits
 * BaseModel's error fields.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppVersion extends BaseModel implements Serializable {
  @SerializedName("version")
  public String name;

  @SerializedName("text")
  public String changelog;


  public AppVersion() {
  }
}
