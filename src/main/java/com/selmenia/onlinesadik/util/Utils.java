package com.selmenia.onlinesadik.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.selmenia.onlinesadik.data.model.NewsComment;
import com.selmenia.onlinesadik.data.model.SocketNewsComment;

import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

public final class Utils {

    private Utils() {
    }

    /**
     * Takes an extension without the dot, in any case: "JPG" and "jpg" are both images. Null
     * gives false.
     */
    public static boolean isImage(String extension) {
        return extension != null && Constants.IMAGE_EXTENSIONS.contains(extension.toLowerCase(Locale.ROOT));
    }

    public static boolean isAudioFileExtension(String extension) {
        return extension != null && Constants.AUDIO_EXTENSIONS.contains(extension.toLowerCase(Locale.ROOT));
    }

    /**
     * Hides the keyboard from whichever view of the activity holds the focus, or from the window
     * itself when none does.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        ViewUtil.hideKeyboard(view);
    }

    /**
     * Formats seconds as m:ss, or h:mm:ss from one hour on: 65 gives "1:05" and 3725 gives
     * "1:02:05".
     */
    public static String getDurationString(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%d:%02d", minutes, secs);
    }

    /**
     * Lays a blurred copy of the view's content over it, fading in. deleteBlur removes it.
     */
    public static void createBlur(ViewGroup viewGroup) {
        Blurry.with(viewGroup.getContext())
                .radius(Constants.BLUR_RADIUS)
                .sampling(Constants.BLUR_SAMPLING)
                .animate(Constants.BLUR_ANIM_DURATION)
                .onto(viewGroup);
    }

    public static void deleteBlur(ViewGroup viewGroup) {
        Blurry.delete(viewGroup);
    }

    /**
     * Some makers, Samsung first of all, save camera shots in landscape and only mark the turn in
     * EXIF, which the upload ignores; their shots have to be turned by 90 degrees before sending.
     */
    public static boolean isRequireRotatePhoto() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Builds the comment that the NewsComment socket event carries. The news id comes from the
     * event's outer newsId.
     */
    public static NewsComment getNewsCommentFromSocket(SocketNewsComment socketComment) {
        NewsComment comment = new NewsComment();
        comment.newsId = socketComment.newsId;
        SocketNewsComment.Message message = socketComment.message;
        if (message != null) {
            comment.id = message.id;
            comment.author = message.author;
            comment.text = message.text;
            comment.createdTime = message.createdTime;
        }
        return comment;
    }
}
