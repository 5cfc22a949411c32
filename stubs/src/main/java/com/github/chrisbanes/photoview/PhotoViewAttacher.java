// Stand-in for PhotoView's PhotoViewAttacher (com.github.chrisbanes:PhotoView, not served): applies the scale type to the ImageView; no pinch zoom.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView imageView;
    private ImageView.ScaleType scaleType;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.scaleType = imageView.getScaleType();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    /** Lays the current drawable out again with the scale type. */
    public void update() {
        imageView.setScaleType(scaleType);
        imageView.requestLayout();
        imageView.invalidate();
    }
}
