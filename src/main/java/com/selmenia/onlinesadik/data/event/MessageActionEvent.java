/*
 * Pairs a Message with the Action chosen for it. Both fields are set only by the constructor and
 * exposed through getters.
 */
package com.selmenia.onlinesadik.data.event;

import com.selmenia.onlinesadik.data.model.Message;

public class MessageActionEvent {
  private Message message;
  private Action action;

  public MessageActionEvent(Message message, Action action) {
    this.message = message;
    this.action = action;
  }

  public Message getMessage() {
    return message;
  }

  public Action getAction() {
    return action;
  }


  public enum Action {
    EDIT, FORWARD, ANSWER, COMPLAIN, REMOVE
  }
}
