/*
 * Empty event class that carries no data; its type alone is the signal.
 */
package com.selmenia.onlinesadik.data.event;

public class LikeOrCommentEvent {

  public LikeOrCommentEvent() {
  }
}
