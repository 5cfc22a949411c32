/*
 * Supplies each list row as a fresh instance of one view class, built reflectively through its
 * single-Context constructor, and gives one fixed view type for every position.
 */
package com.garravex.mobile.widget.list.adapter;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Every row is a new instance of one view class (a View with a Context constructor, implementing CCViewBehavior).
 */
public class CCSingleAdpater<T> extends CCBaseAdpater<T> {

    private final static int TYPE_ITEM = 3;

    private final Class itemViewClass;

    public CCSingleAdpater(Context context, Class itemViewClass) {
        super(context);
        this.itemViewClass = itemViewClass;
    }

    @Override
    public View getItemView(int viewType) {
        try {
            Constructor<?> constructor = itemViewClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            // setAccessible lets a non-public Context constructor work as well; a class without
            // such a constructor, or one that is not a View, ends in the IllegalStateException
            // below.
            return (View) constructor.newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException("cannot build row view " + itemViewClass, e);
        }
    }

    @Override
    public int getChildItemViewType(int position) {
        return TYPE_ITEM;
    }
}
