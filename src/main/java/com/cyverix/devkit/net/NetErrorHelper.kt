/*
 * Turns a failed call's throwable into a toast on the main thread. An ApiException shows its own
 * message, unresolvable hosts and timeouts get fixed Chinese texts, and anything else gets a
 * generic one.
 */
package com.cyverix.devkit.net

import com.cyverix.devkit.utils.HToast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetErrorHelper {

    var globleListener: HNetGlobleListener? = null

    fun doError(throwable: Throwable) {
        // Each call opens a new main-dispatcher scope, so background threads can report errors
        // without touching the UI directly.
        MainScope().launch {
            doHttpError(throwable)
        }
    }

    private fun doHttpError(throwable: Throwable) {
        when (throwable) {
            is ApiException -> {
                throwable.message?.let { HToast.show(it) }
            }
            else -> {
                val message = when (throwable) {
                    is UnknownHostException -> {// 域名解析错误
                        "访问服务器出错"
                    }
                    is SocketTimeoutException -> {// 连接超时
                        "连接服务超时，请检查网络"
                    }
                    else -> {// 未知错误
                        "网络访问异常"
                    }
                }
                HToast.show(message)
            }
        }
    }
}
