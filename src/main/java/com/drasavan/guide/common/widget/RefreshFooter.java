/*
 * Wraps the footer layout for the SmartRefresh library's pull-to-load footer. The constructor
 * inflates the binding straight into this FrameLayout, and getView hands the frame itself back to
 * the library.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drasavan.guide.databinding.CcRefreshFooterLayoutBinding;

/**
 * 上拉加载底部：cc_refresh_footer_layout 的进度条
 */
public class RefreshFooter extends FrameLayout implements com.scwang.smartrefresh.layout.api.RefreshFooter {

    public RefreshFooter(Context context) {
        super(context);
        // Passing true attaches the inflated layout as this frame's child, so the returned binding
        // does not need to be kept.
        CcRefreshFooterLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public View getView() {
        return this;
    }
}
