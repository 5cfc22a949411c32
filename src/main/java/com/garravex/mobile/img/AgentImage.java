/*
 * Shows images in ImageViews through ImageUtils, first passing each address through an optional
 * global URL interceptor and header set. The display methods defer the work until the view has a
 * size, so the interceptor can receive real pixel dimensions. Each then wraps the result in a
 * header-carrying GlideUrl or a plain string. Each display call gets a fresh
 * RequestListenerWrapper built from the original, untransformed image string.
 */
package com.garravex.mobile.img;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;

public class AgentImage {


    /**
     * Receives the final load model, either a GlideUrl or a String, once the view's size is known.
     */
    public interface OnShowListener {
        void onShow(Object model);
    }

    /**
     * No view exists here, so the interceptor gets 0 × 0 as the size, and no headers are attached.
     */
    public static void preload(@NonNull Context context, String uri) {
        ImageUtils.preload(context, transformUrl(0, 0, uri));
    }

    public static void cacheImg(@NonNull Context context, String uri) {
        ImageUtils.cacheImg(context, transformUrl(0, 0, uri));
    }

    public static void show(ImageView imageView, String image) {
        transformUrl(imageView, image, (model) -> {
            // The listener wraps the caller's original string, not the rewritten URL, so callbacks
            // can match requests by what the caller passed in.
            ImageUtils.showOfListener(imageView, model, getNewRequestListenerWrapper(image));
        });
    }

    public static void show(ImageView imageView, String image, @DrawableRes int placeholderId) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showOfListener(imageView, model, placeholderId, getNewRequestListenerWrapper(image));
        });
    }

    /**
     * 淡入淡出
     */
    public static void showOfFade(ImageView imageView, String image, int duration) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showOfFadeOfListener(imageView, model, duration, getNewRequestListenerWrapper(image));
        });
    }

    /**
     * 模糊
     */
    public static void showBlur(ImageView imageView, String image, int radius) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showBlurOfListener(imageView, model, radius, getNewRequestListenerWrapper(image));
        });
    }


    public static void showCircle(ImageView imageView, String image) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showCircleOfListener(imageView, model, getNewRequestListenerWrapper(image));
        });
    }

    public static void showCircle(ImageView imageView, String image, @DrawableRes int placeholderId) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showCircleOfListener(imageView, model, placeholderId, getNewRequestListenerWrapper(image));
        });
    }

    public static void showCircle(ImageView imageView, String image, int borderWidth, int borderColor) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showCircleOfListener(imageView, model, borderWidth, borderColor, getNewRequestListenerWrapper(image));
        });
    }

    public static void showCircle(ImageView imageView, String image, int borderWidth, int borderColor, @DrawableRes int placeholderId) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showCircleOfListener(imageView, model, borderWidth, borderColor, placeholderId, getNewRequestListenerWrapper(image));
        });
    }

    public static void showRoundedCorners(ImageView imageView, String image, int radius) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showRoundedCornersOfListener(imageView, model, radius, getNewRequestListenerWrapper(image));
        });
    }

    public static void showRoundedCorners(ImageView imageView, String image, int radius, @DrawableRes int placeholderId) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showRoundedCornersOfListener(imageView, model, radius, placeholderId, getNewRequestListenerWrapper(image));
        });
    }

    public static void showRoundedCorners(ImageView imageView, String image, int radius, int borderWidth, int borderColor) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showRoundedCornersOfListener(imageView, model, radius, borderWidth, borderColor, getNewRequestListenerWrapper(image));
        });
    }

    public static void showRoundedCorners(ImageView imageView, String image, int radius, int borderWidth, int borderColor, @DrawableRes int placeholderId) {
        transformUrl(imageView, image, (model) -> {
            ImageUtils.showRoundedCornersOfListener(imageView, model, radius, borderWidth, borderColor, placeholderId, getNewRequestListenerWrapper(image));
        });
    }

    /**
     * Without an interceptor the string is returned unchanged. Otherwise the interceptor may
     * rewrite it using the width and height, which are 0 for preload and cacheImg.
     */
    private static String transformUrl(int width, int height, String image) {
        UrlInterceptListener urlInterceptListener = ImageUrlIntercept.getInstance().getUrlInterceptListener();
        if (urlInterceptListener == null) return image;
        return urlInterceptListener.getImageUrl(width, height, image);
    }

    private static void transformUrl(ImageView imageView, String image, OnShowListener showListener) {
        // A view that has not been laid out yet reports 0. Posting runs the load after the pending
        // layout pass, so the interceptor usually sees real sizes. If the view is still 0 × 0 at
        // that point, the load goes ahead with zeros.
        if (imageView.getWidth() == 0 || imageView.getHeight() == 0) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (showListener != null)
                        showListener.onShow(getGlideUrl(imageView.getWidth(), imageView.getHeight(), image));
                }
            });
        } else {
            // Already measured, so the load starts right away on the calling thread.
            if (showListener != null) showListener.onShow(getGlideUrl(imageView.getWidth(), imageView.getHeight(), image));
        }
    }

    private static Object getGlideUrl(int width, int height, String image) {
        String url = transformUrl(width, height, image);
        GlideUrl glideUrl = ImageUrlIntercept.getInstance().getGlideUrl(url);
        // A GlideUrl is returned only when headers are registered and the URL is non-empty.
        // Otherwise the plain string goes to Glide.
        if (glideUrl != null) return glideUrl;
        return url;
    }

    /**
     * 获取RequestListenerWrapper
     */
    private static RequestListenerWrapper getNewRequestListenerWrapper(Object image) {
        return new RequestListenerWrapper(image);
    }
}
