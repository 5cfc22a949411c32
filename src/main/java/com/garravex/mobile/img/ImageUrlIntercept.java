/*
 * Holds process-wide image request settings in a lazily created singleton: optional HTTP headers,
 * a URL-rewriting interceptor and a load listener. Callers such as AgentImage read these on each
 * request, so changes apply to loads started afterwards.
 */
package com.garravex.mobile.img;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class ImageUrlIntercept {
    private static volatile ImageUrlIntercept mInstance;

    private ImageUrlIntercept() {}

    /**
     * Double-checked locking. The volatile field makes sure a thread that sees a non-null instance
     * also sees it fully constructed.
     */
    public static ImageUrlIntercept getInstance() {
        if (mInstance == null) {
            synchronized (ImageUrlIntercept.class) {
                if (mInstance == null) {
                    mInstance = new ImageUrlIntercept();
                }
            }
        }
        return mInstance;
    }

    private HashMap<String, String> header;

    private UrlInterceptListener urlInterceptListener;

    private ImageLoadListener imageLoadListener;

    /**
     * The map is created on first use. Adding an existing key replaces its value.
     */
    public void addHeader(String key, String value) {
        if (header == null) {
            header = new HashMap<>();
        }
        header.put(key, value);
    }

    /**
     * Returns null for a null or empty image and also when no header was ever added. Callers then
     * fall back to the plain URL string.
     */
    public GlideUrl getGlideUrl(String image) {
        if (TextUtils.isEmpty(image)) return null;
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        GlideUrl glideUrl = null;
        if (header != null) {
            Iterator<Map.Entry<String, String>> iterator = header.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            glideUrl = new GlideUrl(image, builder.build());
        }
        return glideUrl;
    }

    public ImageLoadListener getImageLoadListener() {
        return imageLoadListener;
    }

    public UrlInterceptListener getUrlInterceptListener() {
        return urlInterceptListener;
    }


    public void setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    public void setUrlInterceptListener(UrlInterceptListener urlInterceptListener) {
        this.urlInterceptListener = urlInterceptListener;
    }
}
