/*
 * RecyclerView meant to be nested inside other scrolling layouts, with a switch that turns off its
 * own touch handling and an optional limit on its measured height.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * recycylerView被嵌套使用
 */
public class CustomRecycylerView extends RecyclerView {

    private int mMaxHeight;
    private boolean scrollAble = true;

    public CustomRecycylerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecycylerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollAble(boolean scrollAble){
        this.scrollAble = scrollAble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When scrollAble is false, both touch methods return false, so the list neither consumes
        // nor intercepts gestures and a parent can handle them.
        return scrollAble && super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return scrollAble && super.onInterceptTouchEvent(e);
    }

    public void setmMaxHeight(int dp){
        mMaxHeight = dp;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The value is used as-is as a pixel size: 600 limits the height to at most 600 px. A
        // value of 0 or less leaves the parent's spec unchanged.
        if (mMaxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
