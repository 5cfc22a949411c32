package com.drasavan.guide.common.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 列表的下拉刷新头（经典样式）
 */
public class RefreshHeader extends ClassicsHeader {

    public RefreshHeader(Context context) {
        super(context);
    }
}
