package com.selmenia.onlinesadik.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body that streams a file and reports how much of it has been sent, in percent, to its
 * UploadCallback on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 8192;

    private final File file;
    private final String contentType;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadCallback uploadCallback;

    public interface UploadCallback {
        void onProgressUpdate(int percentage);
    }

    public ProgressRequestBody(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    /**
     * A null callback sends the file without reports.
     */
    public void setUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    /**
     * Reports only when the whole percentage changes, so a large file does not flood the main
     * thread.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long uploaded = 0;
        int lastPercentage = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                int percentage = total > 0 ? (int) (100 * uploaded / total) : 100;
                if (percentage != lastPercentage) {
                    lastPercentage = percentage;
                    postProgress(percentage);
                }
            }
        }
    }

    private void postProgress(int percentage) {
        UploadCallback callback = uploadCallback;
        if (callback != null) {
            mainHandler.post(() -> callback.onProgressUpdate(percentage));
        }
    }
}
