/*
 * Base Retrofit callback that sends every outcome through one overridable hook before falling back
 * to a toast. Successful HTTP responses go to onSuccess. Errors thrown by onSuccess, non-2xx
 * responses wrapped in JvtdNetException, and transport failures are each offered first to
 * onFailed. Only when onFailed returns false does the class show a message itself, through
 * ToastHelper or NetErrorHelper.
 */
package com.drasavan.guide.base.net

import com.cyverix.devkit.net.ApiException
import com.drasavan.guide.base.utils.ToastHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * retrofit返回包装的最外层
 */
abstract class JvtdNetCallBack<T> : Callback<T> {
    @Throws(ApiException::class)
    abstract fun onSuccess(data: T?)
    /**
     * Subclasses return true to mark an error as handled, which suppresses the default message;
     * the base returns false, so by default every error is shown.
     */
    protected open fun onFailed(t: Throwable?): Boolean {
        return false
    }

    override fun onResponse(call: Call<T>?, response: Response<T>) {
        if (response.isSuccessful) {
            //成功
            //todo 业务code的成功失败判断
            try {
                // The body can be null even on a 2xx, for example an empty 204 reply, so onSuccess
                // takes T?; any Exception it throws is caught below and treated as a failure.
                onSuccess(response.body())
            } catch (e: Exception) {
                if (!onFailed(e)) {
                    // An exception with a null message is dropped without any toast.
                    e.message?.let { ToastHelper.show(it) }
                }
            }
        } else {
            //http异常
            if (!onFailed(JvtdNetException(response))) {
                // The status is mapped to Chinese text: 404 gives the not-found text, while 418,
                // which is not listed, falls to the unknown-error branch.
                ToastHelper.show(convertErrorMsg(response.code()))
            }
        }
    }

    override fun onFailure(call: Call<T>?, t: Throwable?) {
        //http请求失败
        if (!onFailed(t) && t != null) {
            NetErrorHelper.doError(t)
        }
    }

    /**
     * 翻译code异常信息
     * 1** 信息，服务器收到请求，需要请求者继续执行操作
     * 2** 成功，操作被成功接收并处理
     * 3** 重定向，需要进一步的操作以完成请求
     * 4** 客户端错误，请求包含语法错误或无法完成请求
     * 5** 服务器错误，服务器在处理请求的过程中发生了错误。
     *
     * @param code
     * @return 以便UI刷新
     */
    private fun convertErrorMsg(code: Int): String {
        return when (code) { // 1** 信息，服务器收到请求，需要请求者继续执行操作
            100 -> "继续"
            101 -> "切换协议" // 2** 成功，操作被成功接收并处理
            200 -> "成功"
            201 -> "已创建"
            202 -> "已接受"
            203 -> "非授权信息"
            204 -> "无内容"
            205 -> "重置内容"
            206 -> "部分内容" // 3** 重定向，需要进一步的操作以完成请求
            300 -> "多种选择"
            301 -> "永久移动"
            302 -> "临时移动"
            303 -> "查看其它位置"
            304 -> "未修改"
            305 -> "使用代理"
            307 -> "临时重定向" // 4** 客户端错误，请求包含语法错误或无法完成请求
            400 -> "错误请求"
            401 -> "未授权"
            403 -> "服务器拒绝请求"
            404 -> "未找到"
            405 -> "方法禁用"
            406 -> "不接受"
            407 -> "需要代理授权"
            408 -> "请求超时"
            409 -> "冲突"
            410 -> "已删除"
            411 -> "需要有效长度"
            412 -> "未满足前提条件"
            413 -> "请求实体过大"
            414 -> "请求的 URI 过长"
            415 -> "不支持的媒体类型"
            416 -> "请求范围不符合要求"
            417 -> "未满足期望值" // 5** 服务器错误，服务器在处理请求的过程中发生了错误。
            500 -> "服务器内部错误"
            501 -> "尚未实施"
            502 -> "错误网关"
            503 -> "服务不可用"
            504 -> "网关超时"
            505 -> "HTTP 版本不受支持"
            else -> "未知错误"
        }
    }
}
