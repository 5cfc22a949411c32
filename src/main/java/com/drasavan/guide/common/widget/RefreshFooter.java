package com.drasavan.guide.common.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 列表的上拉加载尾（经典样式）
 */
public class RefreshFooter extends ClassicsFooter {

    public RefreshFooter(Context context) {
        super(context);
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
        CcRefreshFooterLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public View getView() {
        return this;
 * The app's list refresh footer: the classic one.
 */
public class RefreshFooter extends ClassicsFooter {
    public RefreshFooter(Context context) {
        super(context);
    }
}
