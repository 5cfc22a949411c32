/*
 * Single-type adapter whose items all share one view class, built by reflection from that class's
 * Context constructor.
 */
package com.drasavan.guide.core.base;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * 设置统一view
 */
public class HbcRecyclerSingleTypeAdpater<T> extends HbcRecyclerTypeBaseAdpater<T> {

    private final static int TYPE_ITEM = 3;

    private Context context;
    private Class itemViewClass;

    public HbcRecyclerSingleTypeAdpater(Context context, Class itemViewCls) {
        super(context);
        this.context = context;
        itemViewClass = itemViewCls;
    }

    @Override
    public View getItemView(int viewType) {
        View view = null;
        try {
            // Looks up a constructor taking only a Context; setAccessible lets a non-public one be
            // used. Any failure is printed and null is returned.
            Constructor<?> constructor = Class.forName(itemViewClass.getName()).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            view = (View) constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public int getChildItemViewType(int position) {
        // Every position reports the same type, 3.
        return TYPE_ITEM;
    }

}
