/*
 * Lists the kinds of item a complaint can target, and toString gives each one's lowercase wire
 * string.
 */
package com.selmenia.onlinesadik.data.model;

public enum ComplaintType {

    USER("user"),
    CHATPOST("chatpost"),
    COMMENT("comment"),
    CAMERA("camera");

    private final String value;

    ComplaintType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
