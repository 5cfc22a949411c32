/*
 * A Glide bitmap transformation that circle-crops an image and then draws a stroked ring around it
 * in the given colour and width. The border values take part in equals, hashCode and the disk
 * cache key, so cached results for different borders stay apart.
 */
package com.garravex.mobile.img;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CircleCropBorder extends BitmapTransformation {

    private static final String ID = "com.garravex.mobile.img.CircleCropBorder";

    private static final byte[] ID_BYTES = CircleCropBorder.class.getName().getBytes(Key.CHARSET);

    private int borderColor;
    private int borderWidth;

    public CircleCropBorder(int borderColor, int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    /**
     * The output grows by borderWidth on each side and the cropped bitmap is drawn inset by that
     * amount. For example, with a 100 px width and a border of 4, the output is 108 × 108, the
     * image is drawn at (4, 4), and the ring is centred at 54 with radius 52. A 4 px stroke then
     * covers radii 50 to 54.
     */
    private Bitmap addBorder(Bitmap bitmap, int borderWidth, int borderColor) {
        int width = bitmap.getWidth() + borderWidth * 2;
        int height = bitmap.getWidth() + borderWidth * 2;
        Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(bitmap, (float) borderWidth, (float) borderWidth, (Paint) null);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) borderWidth);
        paint.setAntiAlias(true);
        // Integer division applies, so a border of 5 gives a radius offset of 2, not 2.5.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2, canvas.getWidth() / 2 - borderWidth / 2, paint);
        // The cropped intermediate is recycled here rather than returned to the pool, so it must
        // not be used after this call.
        bitmap.recycle();
        return outBitmap;
    }

    /**
     * Equality, hash and disk cache key include borderColor and borderWidth, so instances with
     * different borders count as different transformations.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropBorder
                && ((CircleCropBorder) o).borderColor == borderColor
                && ((CircleCropBorder) o).borderWidth == borderWidth;
    }

    @Override
    public int hashCode() {
        // Folds both border values into the ID hash with the usual multiply-by-31 pattern, in step
        // with equals.
        return (ID.hashCode() * 31 + borderColor) * 31 + borderWidth;
    }

    @Override
    public android.graphics.Bitmap transform(@NonNull BitmapPool pool, @NonNull android.graphics.Bitmap toTransform, int outWidth, int outHeight) {
        android.graphics.Bitmap transform = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        return addBorder(transform, borderWidth, borderColor);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold the two ints big-endian, colour first and width second, after the
        // class-name bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderColor).putInt(borderWidth).array());
    }
}
