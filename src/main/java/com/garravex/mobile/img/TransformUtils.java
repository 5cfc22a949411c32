package com.garravex.mobile.img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Bitmap helpers for the transformations of this package.
 */
final class TransformUtils {

    private TransformUtils() {
    }

    /**
     * Rounds the top corners of the bitmap by roundingRadius and leaves the bottom ones square.
     */
    static Bitmap roundedCorners(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int roundingRadius) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), roundingRadius, roundingRadius, paint);
        // square off the bottom corners again
        canvas.drawRect(new RectF(0, Math.max(0, height - roundingRadius), width, height), paint);
        canvas.setBitmap(null);
        return result;
    }
}
