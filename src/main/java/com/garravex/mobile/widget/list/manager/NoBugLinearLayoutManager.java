/*
 * LinearLayoutManager with the same three constructors, whose layout pass keeps going when
 * RecyclerView throws an index error during it. Apart from that, scrolling, measuring and
 * orientation behave exactly as in LinearLayoutManager.
 */
package com.garravex.mobile.widget.list.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局子View时捕获IndexOutOfBoundsException，只记录日志
 */
public class NoBugLinearLayoutManager extends LinearLayoutManager {

    public NoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public NoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoBugLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the exception is caught, this pass leaves the children as far as super got before
        // throwing. Other exception types still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            Log.e("PageList", "NoBugLinearLayoutManager-onLayoutChildren ERROR", e);
        }
    }
}
