/*
 * Names a chat message as read; SocketRequest wraps it as the body of a socket frame.
 */
package com.selmenia.onlinesadik.data.model;

import com.google.gson.annotations.SerializedName;

public class ReadMessage extends BaseModel {

    /**
     * Written as "chatPostId"; when reading, Gson also accepts "ticketmessageId".
     */
    @SerializedName(value = "chatPostId", alternate = {"ticketmessageId"})
    public long messageId;

    ReadMessage(long messageId) {
        this.messageId = messageId;
    }
}
