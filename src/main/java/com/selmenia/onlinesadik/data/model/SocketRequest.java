/*
 * Outgoing socket frame holding a type, the current user's token and a body; with the constructor
 * private, sendReadMessage builds one by wrapping a ReadMessage in a ChatMessageView frame.
 */
package com.selmenia.onlinesadik.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.selmenia.onlinesadik.data.DataManager;

public class SocketRequest {

    @SerializedName("type")
    public SocketType type;

    @SerializedName("token")
    public String token;

    @SerializedName("data")
    public BaseModel data;

    public static SocketRequest sendReadMessage(long messageId, @NonNull DataManager dataManager) {
        return new SocketRequest(SocketType.ChatMessageView, new ReadMessage(messageId), dataManager);
    }

    private SocketRequest(@NonNull SocketType type, @NonNull BaseModel data, @NonNull DataManager dataManager) {
        this.type = type;
        // The token is read from the stored user once, when the request is built, so later token
        // changes do not reach it.
        this.token = dataManager.getPreferences().getUser().token;
        this.data = data;
    }
}
