/*
 * Pairs one Message with its chat id and group flag; Chat's constructor can build a list entry
 * from it.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatMessage extends BaseModel {

  @SerializedName("chatId")
  public long chatId;

  @SerializedName("is_group")
  public boolean isGroup;

  @SerializedName("message")
  public Message message;
}
