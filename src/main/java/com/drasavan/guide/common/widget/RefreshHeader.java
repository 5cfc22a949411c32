package com.drasavan.guide.common.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's list refresh header: the classic one.
 */
public class RefreshHeader extends ClassicsHeader {
    public RefreshHeader(Context context) {
        super(context);
    }
}
