/*
 * Wraps the header layout for the SmartRefresh library's pull-to-refresh header. The constructor
 * inflates the binding straight into this FrameLayout, and getView hands the frame itself back to
 * the library.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drasavan.guide.databinding.CcRefreshHeaderLayoutBinding;

/**
 * 下拉刷新头部：cc_refresh_header_layout 的进度条
 */
public class RefreshHeader extends FrameLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    public RefreshHeader(Context context) {
        super(context);
        // Passing true attaches the inflated layout as this frame's child, so the returned binding
        // does not need to be kept.
        CcRefreshHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public View getView() {
        return this;
    }
}
