/*
 * Collects the fixed headers sent with every API request: platform, app version string and the
 * unique id read from Preferences at construction. The interceptor iterates them as entries.
 */
package com.selmenia.onlinesadik.data.remote;

import com.selmenia.onlinesadik.data.local.Preferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class IdentifierHeaders {

    private final HashMap<String, String> headers = new HashMap<>();

    public IdentifierHeaders(Preferences preferences) {
        headers.put("OS", "Android");
        headers.put("App-Version", "4.4(100)-release");
        headers.put("Unique-Id", preferences.getUniqueId());
    }

    public Set<Map.Entry<String, String>> get() {
        return headers.entrySet();
    }
}
