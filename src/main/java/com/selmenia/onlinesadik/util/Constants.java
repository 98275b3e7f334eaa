/*
 * Constants shared across the app: intent action names for received SMS codes, lowercase
 * file-extension lists for images and audio, and the blur settings.
 */
package com.selmenia.onlinesadik.util;

import java.util.Arrays;
import java.util.List;

public interface Constants {

    String RECEIVED_SMS_CODE = "com.selmenia.onlinesadik.RECEIVED_SMS_CODE";
    String RECEIVED_SMS_CODE_INTENT = "com.selmenia.onlinesadik.RECEIVED_SMS_CODE_INTENT";

    List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif");
    List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "ogg", "wav", "m4a", "3gp");

    /**
     * Default radius for BlurTransformation. The value 25 is the largest that ScriptIntrinsicBlur
     * accepts.
     */
    int BLUR_RADIUS = 25;
    int BLUR_SAMPLING = 2;
    int BLUR_ANIM_DURATION = 100;
}
