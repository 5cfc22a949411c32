/*
 * A Glide bitmap transformation that rounds a bitmap's corners and then strokes a
 * rounded-rectangle border around it on a slightly larger canvas. transform first calls Glide's
 * TransformationUtils.roundedCorners, and addBorder then pads and strokes that result. equals,
 * hashCode and updateDiskCacheKey all read the same three fields, so Glide reuses a cached result
 * only for an identical colour, width and radius.
 */
package com.garravex.mobile.img;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornersCropBorder extends BitmapTransformation {


    private static final String ID = RoundedCornersCropBorder.class.getName();
    /**
     * These bytes, followed by the border color, border width and radius, are what this transformation adds to the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private int roundingRadius;
    private int borderColor;
    private int borderWidth;

    public RoundedCornersCropBorder(int borderColor, int borderWidth, int roundingRadius) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.roundingRadius = roundingRadius;
    }

    /**
     * The stroke is centred on the image edge. For a 100x100 source and borderWidth 8, output is
     * 108x108 with the image at (4,4)-(104,104), and the 8-pixel stroke covers 0 to 8 and 100 to
     * 108 on each axis, half over the image and half in the added margin.
     */
    private Bitmap addBorder(Bitmap source, int borderWidth, int borderColor, int roundRadius) {

        float borderSize = borderWidth / 2.0f;
        Bitmap output = Bitmap.createBitmap(source.getWidth() + borderWidth, source.getHeight() + borderWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawBitmap(source, borderSize, borderSize, null);

        // 画圆角
        RectF rectF = new RectF(borderSize, borderSize, source.getWidth() + borderSize, source.getHeight() + borderSize);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);
        // The intermediate rounded bitmap is recycled, so callers must not touch source
        // afterwards; output is a fresh allocation, not taken from the pool.
        source.recycle();
        return output;

    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersCropBorder)) {
            return false;
        }
        RoundedCornersCropBorder other = (RoundedCornersCropBorder) o;
        return borderColor == other.borderColor && borderWidth == other.borderWidth
                && roundingRadius == other.roundingRadius;
    }

    @Override
    public int hashCode() {
        // Starts from the class-name hash and folds in each field with 31, matching exactly the
        // fields compared in equals.
        int result = ID.hashCode();
        result = 31 * result + borderColor;
        result = 31 * result + borderWidth;
        result = 31 * result + roundingRadius;
        return result;
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result is the input size plus borderWidth in
        // each direction.
        return addBorder(TransformationUtils.roundedCorners(pool, toTransform, roundingRadius), borderWidth, borderColor, roundingRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Three ints at four bytes each fill the 12-byte buffer, so adding a field needs a larger
        // buffer and changes every existing cache key.
        messageDigest.update(ByteBuffer.allocate(12).putInt(borderColor).putInt(borderWidth)
                .putInt(roundingRadius).array());
    }
}
