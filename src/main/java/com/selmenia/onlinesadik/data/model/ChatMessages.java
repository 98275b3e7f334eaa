/*
 * Holds the messages of one chat, identified by chatId, read from the "message_list" JSON array.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatMessages extends BaseModel {

  @SerializedName("chatId")
  public long chatId;

  @SerializedName("message_list")
  public List<Message> list;
}
