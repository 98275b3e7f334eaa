/*
 * Base for response models that carries error information. getErrorDetails joins the "detail"
 * message and the first-name and last-name error lists into one newline-separated string, and
 * isError checks a separate errorCode that Expose marks as neither serialized nor deserialized.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseModel {

  @Expose(serialize = false, deserialize = false)
  public Integer errorCode = null;


  @SerializedName("detail")
  public String errorDetail;

  @SerializedName("first_name_")
  public List<String> firstNameErrors;

  @SerializedName("last_name_")
  public List<String> lastNameErrors;

  public String getErrorDetails() {

    List<String> messages = new ArrayList<>();
    if (errorDetail != null) {
      messages.add(errorDetail);
    }

    if (firstNameErrors != null) {
      messages.addAll(firstNameErrors);
    }

    if (lastNameErrors != null) {
      messages.addAll(lastNameErrors);
    }

    StringBuilder builder = new StringBuilder();
    for (String msg : messages) {
      builder.append(msg).append("\n");
    }

    // Strip the trailing line break
    return builder.length() > 1 ? builder.substring(0, builder.length() - 1) : null;
  }

  public boolean isError() {
    return errorCode != null;
  }

}
