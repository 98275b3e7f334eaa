package com.selmenia.onlinesadik.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Helpers for picking any document to send in a chat.
 */
public final class FilesUtils {

    private FilesUtils() {
    }

    /**
     * Lets the user pick a document of any type that can be opened as a stream.
     */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * Returns a path on disk for the picked uri. A file uri gives its own path, and a content uri
     * the file the provider names, if it can be read. Otherwise the content is copied into the
     * cache folder under its display name. When all of this fails, the result is an empty string,
     * which names no file.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String dataPath = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(dataPath) && new File(dataPath).canRead()) {
            return dataPath;
        }
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = "file" + System.currentTimeMillis();
        }
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try {
            FileUtils.copy(uri, copy, context);
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Null when the provider has no such column or no row for the uri.
     */
    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index != -1 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // Providers that do not know the column throw instead of leaving it out.
        }
        return null;
    }
}
