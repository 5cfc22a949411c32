/*
 * Adapts a Glide RequestListener to the listener kept by ImageUrlIntercept, reporting start,
 * failure and success for a load under its URL string. The constructor reads that listener and
 * fires onStart at once, so an instance should be created right as its request starts. Both Glide
 * callbacks then forward with the same URL and return false.
 */
package com.garravex.mobile.img;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.model.GlideUrl;

public class RequestListenerWrapper implements RequestListener<Drawable> {

    public ImageLoadListener loadListener;
    public String url ;

    public RequestListenerWrapper(Object obj) {
        loadListener = ImageUrlIntercept.getInstance().getImageLoadListener();
        url = transformUrl(obj);
        if (loadListener != null && url != null) {
            loadListener.onStart(this.url);
        }
    }

    /**
     * Only GlideUrl, through its cache key, and String models yield a URL; a Uri, File, resource
     * id or null gives null, which silences all three callbacks.
     */
    private String transformUrl(Object obj) {
        String url = null;
        if (obj instanceof GlideUrl) {
            url = ((GlideUrl)obj).getCacheKey();
        } else if (obj instanceof String) {
            url = (String) obj;
        }
        return url;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (loadListener != null && this.url != null) {
            loadListener.onLoadFailed(this.url, e, model, target, isFirstResource);
        }
        // Returning false lets Glide go on to set the error drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (loadListener != null && this.url != null) {
            loadListener.onResourceReady(this.url, resource, model, target, dataSource, isFirstResource);
        }
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }
}
