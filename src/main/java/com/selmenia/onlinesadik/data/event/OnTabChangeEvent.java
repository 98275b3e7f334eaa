/*
 * Holds a Tab in a public final field that is set once at construction.
 */
package com.selmenia.onlinesadik.data.event;

import com.selmenia.onlinesadik.data.model.Tab;

public class OnTabChangeEvent {
  public final Tab tab;

  public OnTabChangeEvent(Tab tab) {
    this.tab = tab;
  }
}
