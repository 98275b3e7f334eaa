/*
 * A Glide bitmap transformation that blurs a mutable ARGB_8888 copy of the incoming bitmap with
 * RenderScript's intrinsic blur at a configurable radius. Each instance creates its own
 * RenderScript context in its constructor and reuses it for every transform call. The pool and the
 * requested output size are not used, so the result keeps the source dimensions.
 */
package com.selmenia.onlinesadik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private RenderScript rs;
    /**
     * Defaults to Constants.BLUR_RADIUS (25), the largest radius ScriptIntrinsicBlur accepts.
     */
    private int radius = Constants.BLUR_RADIUS;

    public BlurTransformation(Context context) {
        super();
        rs = RenderScript.create(context);
        radius = Constants.BLUR_RADIUS;
    }

    public BlurTransformation(Context context, int radius) {
        super();
        rs = RenderScript.create(context);
        // ScriptIntrinsicBlur.setRadius accepts only values greater than 0 and up to 25, and it
        // throws otherwise.
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The copy leaves the source bitmap untouched. ARGB_8888 matches the 4-byte U8_4 element
        // used by the script, and the copy must be mutable because the blurred pixels are written
        // back into it.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                rs,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED
        );
        // The output allocation has the same type, and so the same size and format, as the input.
        Allocation output = Allocation.createTyped(rs, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);

        // Set the blur radius
        script.setRadius(radius);

        // Start the ScriptIntrinisicBlur
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        // The returned bitmap is the copy made above. It is not taken from the pool.
        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
