/*
 * Glide bitmap transformation that center-crops an image to a square whose side is its shorter
 * edge, then rounds the corners with a radius of 3.5% of that side. The fixed identifier feeds the
 * disk cache key, so every instance shares cached results.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

class ArtTransformation extends BitmapTransformation {

  private static final String ID = "com.selmenia.onlinesadik.ui.home.creativity.ArtTransformation";
  private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

  @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap,
      int outWidth, int outHeight) {

    // outWidth and outHeight are ignored; the square comes from the source alone, so a 300x500
    // bitmap becomes 300x300.
    int squareSize =
        bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();

    // The cast truncates the radius. A 400-pixel square gives 14, and squares of 28 pixels or
    // fewer give 0.
    final int SQUARE_SIZE_TO_ROUNDED_CORNER_RATIO = (int) (squareSize * 0.035F);

    Bitmap croppedBitmap =
        TransformationUtils.centerCrop(pool, bitmap, squareSize, squareSize);

    return TransformationUtils.roundedCorners(pool, croppedBitmap, SQUARE_SIZE_TO_ROUNDED_CORNER_RATIO);
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
