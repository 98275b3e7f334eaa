package com.selmenia.onlinesadik.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Colours every occurrence of query in text, ignoring case. For example, "Anna Ivanova" with
     * "an" colours "An", "an" and "an". A null text gives an empty string.
     */
    public static CharSequence getSelectableString(String text, String query, int color) {
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        if (TextUtils.isEmpty(query)) {
            return result;
        }
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerQuery);
        while (start != -1) {
            int end = start + lowerQuery.length();
            result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerQuery, end);
        }
        return result;
    }
}
