/*
 * Draws a path as a growing red stroke, one contour at a time. startPathAnimation measures the
 * path, then runs an endlessly repeating 3000 ms linear animator. Its updates append the first
 * part of the current contour to segmentPath and invalidate the view. Each repeat moves the shared
 * PathMeasure to the next contour and, once none are left, clears the drawing and rewinds to the
 * first contour. onDraw strokes segmentPath, and stopAnimation nulls it so the listeners and
 * onDraw do nothing.
 */
package com.garravex.mobile.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimatorPathView extends View {
    /**
     * Sum of the lengths read in startPathAnimation's measuring loop; the animation itself reads
     * only pathMeasure.
     */
    public int totalLength = 0;
    private Path sourcePath;
    private Paint paint;
    /**
     * Accumulated drawn output; null means stopped, which each listener and onDraw check before
     * touching it.
     */
    private Path segmentPath;
    public ValueAnimator animator;
    private float progress;
    private PathMeasure pathMeasure;

    public AnimatorPathView(Context context) {
        this(context, null);
    }

    public AnimatorPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
    }

    /**
     * 设置动画路径数据并开始动画
     */
    public void startPathAnimation(Path path) {
        // Replaces any earlier path and cancels an animator started by an earlier call.
        if (animator != null) animator.cancel();
        sourcePath = path;

        pathMeasure = new PathMeasure(sourcePath, false);
        totalLength = 0;
        while (pathMeasure.nextContour()) {
            Log.e("HbcWebMapView", "length=" + pathMeasure.getLength());
            totalLength += pathMeasure.getLength();
        }

        // segmentPath先画上一个点
        segmentPath = new Path();
        segmentPath.reset();
        segmentPath.lineTo(0, 0);

        // A fresh measure is needed because the loop above has already advanced the previous one
        // through its contours; this one starts on the first contour.
        pathMeasure = new PathMeasure(sourcePath, false);


        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (segmentPath == null) return;
                progress = (float) animation.getAnimatedValue();
                // getSegment adds to segmentPath without clearing it, so strokes build up until a
                // wrap resets it; for a 400 px contour at progress 0.25 the segment runs from 0 to
                // 100.
                float distance = pathMeasure.getLength() * progress;
                // 截取一部分
                pathMeasure.getSegment(0, distance, segmentPath, true);
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (segmentPath == null) return;
                pathMeasure.nextContour();
                // A zero length after advancing means no contour is left, so the drawing restarts
                // from the path's beginning.
                if (pathMeasure.getLength() == 0) {
                    segmentPath.reset();
                    segmentPath.lineTo(0, 0);
                    pathMeasure.setPath(sourcePath, false);
                }
            }
        });

        PathMeasure pathMeasure = new PathMeasure(sourcePath, false);

        pathMeasure.nextContour();
        float length = pathMeasure.getLength();
        animator.setDuration(3000);

        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopAnimation() {
        // Nulled before cancelling so any late update or repeat callback, and later draws, return
        // early.
        segmentPath = null;
        if (animator != null) animator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segmentPath == null) return;
        // Overrides the blue set in initPaint on every draw.
        paint.setColor(Color.RED);
        canvas.drawPath(segmentPath, paint);
    }
}
