package com.selmenia.onlinesadik.util;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    /**
     * Attachments come from the API as paths on this host, like Message.getAttachmentLink adds.
     */
    private static final String MEDIA_HOST = System.getProperty("onlinesadik.media.url", "https://kindergarten-online.example/");

    private FileUtils() {
    }

    /**
     * Writes the content behind uri into file, replacing what the file held.
     */
    public static void copy(Uri uri, File file, Context context) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Hands the download to the system DownloadManager, which saves it under Downloads and shows
     * its progress and result as a notification. A path without a scheme is taken as one on the
     * media host.
     */
    public static void downloadFile(Context context, String path, String fileName) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String url = path.startsWith("http://") || path.startsWith("https://")
                ? path
                : MEDIA_HOST + (path.startsWith("/") ? path.substring(1) : path);
        Uri uri = Uri.parse(url);
        String name = !TextUtils.isEmpty(fileName) ? fileName : uri.getLastPathSegment();

        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    /**
     * Turns the bitmap decoded from path upright, as the file's EXIF orientation says. Without a
     * turn, or when the EXIF cannot be read, the bitmap is returned as it is.
     */
    public static Bitmap fixPhotoRotation(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return bitmap;
        }
        return degrees != 0 ? rotate(bitmap, degrees) : bitmap;
    }

    /**
     * Turns the photo in file by the given degrees and saves it back into the same file as JPEG.
     * When the file cannot be decoded or written, it is returned unchanged.
     */
    public static File resaveBitmap(File file, int degrees) {
        if (file == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        Bitmap rotated = rotate(bitmap, degrees);
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        boolean saved = false;
        try (OutputStream out = new FileOutputStream(tmp)) {
            saved = rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }
        if (!saved || !tmp.renameTo(file)) {
            tmp.delete();
        }
        return file;
    }

    /**
     * A new empty .jpg file in the temporary folder, which on Android is the app's cache folder.
     * Returns null when it cannot be made.
     */
    public static File getPhotoFile() {
        try {
            return File.createTempFile("img" + System.currentTimeMillis(), ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
