/*
 * A ViewPager whose swipe paging can be switched off. While it is off, the pager neither
 * intercepts nor consumes touches, so they reach the child pages.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的ViewPager
 */
public class CustomScrollViewPager extends ViewPager {

    /**
     * Starts on, so the view acts as a plain ViewPager until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With paging off, swipes pass to the pages and only setCurrentItem switches them.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When paging is off, super is never reached and false reports the event as unhandled. The
        // same short-circuit guards interception below.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
