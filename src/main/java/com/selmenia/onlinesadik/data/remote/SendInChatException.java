/*
 * Send failure from sendInChat that carries its optimistic placeholder message, which is null when
 * there was no text or file, so the caller can tell which pending message failed.
 */
package com.selmenia.onlinesadik.data.remote;

import com.selmenia.onlinesadik.data.model.Message;

public class SendInChatException extends Exception {
	private final Message chatMessage;

	SendInChatException(Message chatMessage, Throwable throwable) {
		super(throwable);
		this.chatMessage = chatMessage;
	}

	public Message getChatMessage() {
		return chatMessage;
	}
}
