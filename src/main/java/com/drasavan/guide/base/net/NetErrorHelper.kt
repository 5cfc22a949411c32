/*
 * Turns network-layer exceptions into user-facing toasts and picks the text by exception type.
 * doError is the entry point: it switches to the main dispatcher and then delegates to
 * doHttpError. doHttpError has one branch per known exception type plus a catch-all.
 */
package com.drasavan.guide.base.net

import com.cyverix.devkit.net.ApiException
import com.drasavan.guide.base.utils.ToastHelper
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 网络错误的包装类
 * 网络分两类：
 * 1.http请求失败等
 * 2.http成功，但后台返回具体错误
 */
object NetErrorHelper {
    var globleListener: JvtdNetGlobleListener? = null

    /**
     * 基本的网络等问题错误，在主线程中提示
     * @param throwable
     */
    fun doError(throwable: Throwable) {
        // MainScope runs on Dispatchers.Main, so callers on background threads can still show
        // toasts.
        MainScope().launch {
            doHttpError(throwable)
        }
    }

    /**
     * HTTP出错，按异常类型提示
     *
     * @param throwable
     */
    private fun doHttpError(throwable: Throwable) {
        // An ApiException shows its own message, or nothing if that message is null.
        when (throwable) {
            is ApiException -> {
                throwable.message?.let { ToastHelper.show(it) }
            }
            is UnknownHostException -> {
                ToastHelper.show("访问服务器出错")
            }
            is SocketTimeoutException -> {
                ToastHelper.show("连接服务超时，请检查网络")
            }
            else -> {
                ToastHelper.show("网络访问异常")
            }
        }
    }
}
