/*
 * A Glide bitmap transformation that hands the bitmap and a fixed positive radius to
 * TransformUtils.roundedCorners, ignoring the requested output size. Equality, hashing and the
 * disk cache key all depend on the radius alone, so two instances with the same radius share
 * cached results.
 */
package com.garravex.mobile.img;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of a Bitmap by the given radius.
 */
public class TopOrBottomRoundedCorners extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.TopOrBottomRoundedCorners";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private final int roundingRadius;

    public TopOrBottomRoundedCorners(int roundingRadius) {
        // A radius of zero or less fails here with an argument error, before the instance exists
        // or any request is built.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
        Log.i("aabb", "TopOrBottomRoundedCorners roundingRadius " + roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TopOrBottomRoundedCorners) {
            TopOrBottomRoundedCorners other = (TopOrBottomRoundedCorners) o;
            return roundingRadius == other.roundingRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines a fixed seed with the radius hash, so instances that equals treats as equal
        // always hash equal.
        return Util.hashCode(-1878278421, Util.hashCode(roundingRadius));
    }

    @Override
    public Bitmap transform(
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {
        Log.i("aabb", "transform roundingRadius " + roundingRadius);
        // outWidth and outHeight are not used, so any sizing must come from a transformation run
        // earlier, such as the CenterCrop in ImageUtils.
        return TransformUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @SuppressWarnings("PMD.UndefineMagicConstantRule")
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // Four big-endian radius bytes follow the ID bytes, so radius 12 and radius 13 produce
        // different keys and are cached separately.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(roundingRadius).array();
        messageDigest.update(radiusData);
        Log.i("aabb","updateDiskCacheKey roundingRadius " + roundingRadius);
    }
}
