/*
 * Stand-in for the Emoji library's iOS set (com.vanniktech:emoji-ios), which is served only built
 * on the pre-AndroidX support library. The iOS set drew emoji as pictures; this one offers Unicode
 * emoji characters, which the system font draws: faces, hands and hearts, animals, food and
 * drink, travel.
 */
package com.vanniktech.emoji.ios;

import com.vanniktech.emoji.EmojiProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IosEmojiProvider implements EmojiProvider {

    /** Ranges of code points, first and last included, all of them emoji shown as pictures. */
    private static final int[][] RANGES = {
            {0x1F600, 0x1F64F}, // faces and gestures
            {0x1F446, 0x1F450}, // hands
            {0x1F493, 0x1F49F}, // hearts
            {0x1F400, 0x1F43E}, // animals
            {0x1F345, 0x1F37C}, // food and drink
            {0x1F680, 0x1F6C5}, // travel and places
    };

    private final List<String> emojis;

    public IosEmojiProvider() {
        List<String> list = new ArrayList<>();
        for (int[] range : RANGES) {
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                list.add(new String(Character.toChars(codePoint)));
            }
        }
        emojis = Collections.unmodifiableList(list);
    }

    @Override
    public List<String> getEmojis() {
        return emojis;
    }
}
