/*
 * Maps push payload type strings to constants and back: fromValue scans every constant for an
 * exact, case-sensitive match, and toString returns that same string, so fromValue(t.toString())
 * gives back t.
 */
package com.selmenia.onlinesadik.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public enum PushType {
    CHAT_MESSAGE("ChatMessage"),
    CHAT_ATTACHMENT("ChatMessageAttachment"),
    DISTRIBUTION("Distribution"),
    NEWS("News"),
    PAYMENT("Payment"),
    UNDEFINED("Undefined");

    private final String value;

    PushType(String value) {
        this.value = value;
    }

    @Nullable
    public static PushType fromValue(@Nullable String value) {
        for (PushType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }

        // An unknown or null input yields null here, not UNDEFINED.
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
