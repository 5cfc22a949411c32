package com.drasavan.guide.common.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 列表的上拉加载尾（经典样式）
 */
public class RefreshFooter extends ClassicsFooter {

    public RefreshFooter(Context context) {
        super(context);
    }
}
