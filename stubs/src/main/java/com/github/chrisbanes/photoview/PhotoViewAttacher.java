// Stand-in for PhotoView's PhotoViewAttacher (com.github.chrisbanes:PhotoView, not served): applies the scale type to the ImageView; a pinch scales the image (1 to 3 times) and a double tap steps it 1, 1.75, 3 and back.
package com.github.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private static final float MID = 1.75f, MAX = 3f;

    private final ImageView imageView;
    private ImageView.ScaleType scaleType;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.scaleType = imageView.getScaleType();
        ScaleGestureDetector pinch = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(getScale() * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        GestureDetector taps = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float s = getScale();
                zoom(s < MID ? MID : s < MAX ? MAX : 1f, e.getX(), e.getY());
                return true;
            }
        });
        imageView.setOnTouchListener((v, e) -> {
            pinch.onTouchEvent(e);
            return taps.onTouchEvent(e) || pinch.isInProgress() || e.getActionMasked() == MotionEvent.ACTION_DOWN;
        });
    }

    public float getScale() {
        return imageView.getScaleX();
    }

    /**
     * The whole view is scaled about the touch point through scaleX and scaleY, unlike PhotoView,
     * which scales the drawable with an image matrix and lets a zoomed image be dragged and flung;
     * this stub has no drag.
     */
    private void zoom(float scale, float x, float y) {
        scale = Math.max(1f, Math.min(MAX, scale));
        imageView.setPivotX(x);
        imageView.setPivotY(y);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    /**
     * No scale type is refused here, where PhotoView throws for MATRIX.
     */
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
