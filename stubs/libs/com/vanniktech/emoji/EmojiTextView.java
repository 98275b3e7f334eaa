/*
 * Stand-in for the Emoji library's EmojiTextView (com.vanniktech:emoji), which is served only
 * built on the pre-AndroidX support library: a TextView for text with emoji in it. The emoji are
 * Unicode characters drawn by the system font; AndroidX's AppCompatTextView hands them on to
 * EmojiCompat where that is set up.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
