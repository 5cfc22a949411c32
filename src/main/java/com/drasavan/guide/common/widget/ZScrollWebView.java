/*
 * A WebView that forwards each scroll change, with itself and the new and old offsets, to the one
 * listener set by setOnScrollChangeListener. A later call replaces the earlier listener, and null
 * stops the callbacks.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * 可监听滚动位置的 WebView
 */
public class ZScrollWebView extends WebView {

    private OnScrollChangeListener onScrollChangeListener;

    public ZScrollWebView(Context context) {
        super(context);
    }

    public ZScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the WebView's own scroll handling is done before the
        // listener sees the offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
