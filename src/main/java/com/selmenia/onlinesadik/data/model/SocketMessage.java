/*
 * Incoming socket frame whose type decides which model the raw "data" string becomes, with parsing
 * deferred until getData receives a Gson instance.
 */
package com.selmenia.onlinesadik.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SocketMessage {

    @SerializedName("type")
    public SocketType type;

    @SerializedName("data")
    public String dataJson;

    @Nullable
    public BaseModel getData(@NonNull Gson gson) {
        // Single messages, attachments and deletions share the ChatMessage shape, while lists and
        // chat deletions use ChatMessages; other types get null.
        switch (type) {
            case ChatMessage:
            case ChatMessageAttachment:
            case ChatMessageDelete:
            	return gson.fromJson(dataJson, ChatMessage.class);
			case ChatMessageList:
			case ChatDelete:
				return gson.fromJson(dataJson, ChatMessages.class);
        }

        return null;
    }
}
