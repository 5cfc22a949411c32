package com.garravex.mobile.img;

/**
 * Rewrites an image address for the size it is shown at (0 by 0 when no view is known).
 */
public interface UrlInterceptListener {
    String getImageUrl(int width, int height, String image);
}
