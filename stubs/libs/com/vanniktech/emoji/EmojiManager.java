/*
 * Stand-in for the Emoji library (com.vanniktech:emoji), which is served only built on the
 * pre-AndroidX support library: holds the EmojiProvider installed at the app's start, which
 * EmojiPopup takes its emoji from.
 */
package com.vanniktech.emoji;

public final class EmojiManager {

    private static EmojiProvider provider;

    private EmojiManager() {
    }

    public static synchronized void install(EmojiProvider emojiProvider) {
        if (emojiProvider == null) {
            throw new IllegalArgumentException("emojiProvider == null");
        }
        provider = emojiProvider;
    }

    static synchronized EmojiProvider getProvider() {
        if (provider == null) {
            throw new IllegalStateException("EmojiManager.install must be called first");
        }
        return provider;
    }
}
