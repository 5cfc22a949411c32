/*
 * Load callbacks for images of resource type R. Besides the usual Glide arguments, each one
 * carries the original image string.
 */
package com.garravex.mobile.img;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.target.Target;

public interface ImageLoadListener<R> {
    public void onStart(String image);

    public boolean onLoadFailed(String image, @Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource);

    public boolean onResourceReady(String image, R resource, Object model, Target<R> target, DataSource dataSource,
            boolean isFirstResource);
}
