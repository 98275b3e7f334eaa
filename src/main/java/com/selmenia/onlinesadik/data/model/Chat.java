/*
 * Chat list entry, parsed from JSON or built from a ChatMessage. Its accessors derive display
 * values from the last message and the author: a full logotype URL, preview text, a formatted date
 * and online state. ChatComparator puts group chats first and then sorts by the newest last
 * message.
 */
package com.selmenia.onlinesadik.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class Chat extends BaseModel implements Serializable {

  @SerializedName("id")
  public long id;

  @SerializedName("name")
  public String name;

  @SerializedName("logotype")
  private String icon;

  @SerializedName("last_message")
  public Message lastMassage;

  @SerializedName("new_chatpost_count")
  public int unreadCount;

  @SerializedName("is_group")
  public boolean isGroup = false;

  @SerializedName("show_notify")
  public boolean showNotify;

  @SerializedName("kindergartengroup")
  public Integer kindergartenGroup;

  @SerializedName("author")
  public User user;

  public Chat() {
  }

  /**
   * Copies the chat id and group flag. It takes the icon from the sender's avatar and the name as
   * "lastName firstName", so a null name part is formatted as the text "null". A null argument
   * leaves every field at its default.
   */
  public Chat(ChatMessage chatMessage) {
    if (chatMessage != null) {
      id = chatMessage.chatId;
      isGroup = chatMessage.isGroup;

      if (chatMessage.message != null) {
        Message message = chatMessage.message;
        icon = message.avatar;
        name = String.format("%s %s", message.lastName, message.firstName);
      }
    }
  }

  public String getIcon() {
    String result = null;

    if (icon != null) {
      // The relative logotype path is appended to the onlinesadik.media.url system property, or to
      // a fixed default host when the property is unset.
      result = System.getProperty("onlinesadik.media.url", "https://app-host.example/") + icon;
    }

    return result;
  }

  public String getLastMessage() {

    if (lastMassage == null) {
      return null;
    }

    // The preview shows the attachment name when the message has an attachment, and the message
    // text otherwise.
    return TextUtils.isEmpty(lastMassage.attachment) ? lastMassage.message : lastMassage.attachmentName;
  }

  public String getFormattedDate(Context context) {
    return lastMassage == null ? null : lastMassage.getFormattedDate(context, true);
  }

  public boolean isAuthorOnline() {
    return user != null && user.online;
  }

  /**
   * Orders group chats first, then by newest last message.
   */
  public static class ChatComparator implements Comparator<Chat> {

    @Override
    public int compare(Chat o1, Chat o2) {
      if (o1.isGroup != o2.isGroup) {
        // A group chat always sorts before a non-group chat, whatever their messages are.
        return o1.isGroup ? -1 : 1;
      }

      Message msg1 = o1.lastMassage;
      Message msg2 = o2.lastMassage;
      if (msg1 != null && msg2 != null) {
        // A higher message id counts as newer, so with ids 10 and 7 the chat whose last message is
        // 10 comes first.
        return Long.compare(msg2.id, msg1.id);
      } else if (msg1 == null && msg2 == null) {
        return 0;
      } else if (msg1 == null) {
        // Chats without a last message sort after chats that have one.
        return 1;
      } else {
        return -1;
      }
    }
  }
}
