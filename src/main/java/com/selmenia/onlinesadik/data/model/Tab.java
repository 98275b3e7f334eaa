/*
 * Main screen tabs, each with an explicit index independent of declaration order.
 */
package com.selmenia.onlinesadik.data.model;

public enum Tab {
    CHATS(0),
    CONTACTS(1),
    HOME(2),
    NEWS(3),
    SETTINGS(4);

    public final int id;

    Tab(int id) {
        this.id = id;
    }
}
