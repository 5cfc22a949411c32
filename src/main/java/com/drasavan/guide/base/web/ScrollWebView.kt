/*
 * WebView that passes each scroll change to one optional listener, giving the step since the last
 * position and the new position. It also reports loadUrl calls to WebViewInstrumentation before
 * loading.
 */
package com.drasavan.guide.base.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import com.openrum.sdk.agent.engine.external.WebViewInstrumentation

open class ScrollWebView : WebView {
    private var onScrollChangedCallback: OnScrollChangedCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    protected override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        super.onScrollChanged(l, t, oldl, oldt)
        // dx and dy are the new offset minus the old one. Scrolling from top 100 to 140 gives dy
        // 40 and t 140, and scrolling back up gives a negative dy.
        if (onScrollChangedCallback != null) onScrollChangedCallback!!.onScroll(
            l - oldl,
            t - oldt,
            l,
            t
        )
    }

    fun getOnScrollChangedCallback(): OnScrollChangedCallback? {
        return onScrollChangedCallback
    }

    /**
     * Only one listener is kept. A new one replaces the old one, and null stops the calls.
     */
    fun setOnScrollChangedCallback(onScrollChangedCallback: OnScrollChangedCallback?) {
        this.onScrollChangedCallback = onScrollChangedCallback
    }

    override fun loadUrl(url: String) {
        WebViewInstrumentation.loadUrlInOverride(this,url)
        super.loadUrl(url)
    }

    interface OnScrollChangedCallback {
        fun onScroll(dx: Int, dy: Int, l: Int, t: Int)
    }

}
