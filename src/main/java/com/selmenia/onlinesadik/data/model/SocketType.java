/*
 * Socket frame type tags used in the "type" field; Gson matches them by constant name.
 */
package com.selmenia.onlinesadik.data.model;

public enum SocketType {
    ChatDelete,
    ChatMessage,
    ChatMessageAttachment,
    ChatMessageDelete,
    ChatMessageList,
    ChatMessageView,
    News,
    NewsComment,
    NewsDelete,
    UserStatus,
    block,
    unblock
}
