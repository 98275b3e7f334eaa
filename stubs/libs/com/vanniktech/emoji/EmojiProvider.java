/*
 * Stand-in for the Emoji library (com.vanniktech:emoji), which is served only built on the
 * pre-AndroidX support library: the set of emoji that EmojiPopup offers.
 */
package com.vanniktech.emoji;

import java.util.List;

public interface EmojiProvider {

    /** Every emoji offered, as Unicode strings, grouped in the order they are shown. */
    List<String> getEmojis();
}
