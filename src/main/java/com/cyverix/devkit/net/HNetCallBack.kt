/*
 * Adapts Retrofit's callback into one success hook plus one error hook that subclasses may
 * override. A successful HTTP response passes its body to onSuccess. Three kinds of failure are
 * first offered to onFailed: anything onSuccess throws, any non-2xx response wrapped in
 * HNetException, and any transport failure. Only when onFailed returns false does the default
 * handling run. That default is a toast with the exception message, a Chinese text for the status
 * code, or NetErrorHelper for transport errors.
 */
package com.cyverix.devkit.net

import com.cyverix.devkit.utils.HToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

abstract class HNetCallBack<T> : Callback<T> {

    /**
     * The body may be null, for example on a 204 reply; anything thrown here is routed to onFailed
     * instead of leaving the Retrofit callback.
     */
    @Throws(ApiException::class)
    abstract fun onSuccess(data: T?)

    override fun onResponse(call: Call<T>?, response: Response<T>) {
        // isSuccessful covers codes 200 to 299; any other code, such as 404, takes the else
        // branch.
        if (response.isSuccessful) {
            try {
                onSuccess(response.body())
            } catch (e: Exception) {
                if (!onFailed(e)) {
                    // An exception without a message produces no toast.
                    e.message?.let { HToast.show(it) }
                }
            }
        } else {
            if (!onFailed(HNetException(response))) {
                HToast.show(convertErrorMsg(response.code()))
            }
        }
    }

    /**
     * Reached when no response arrived, such as on an I/O failure, so there is no status code to
     * show.
     */
    override fun onFailure(call: Call<T>?, t: Throwable?) {
        if (!onFailed(t)) {
            t?.let { NetErrorHelper.doError(it) }
        }
    }

    /**
     * Maps a status code to a Chinese toast text; for example, 404 matches HTTP_NOT_FOUND, while
     * 418 has no branch and falls to the unknown-error text.
     */
    private fun convertErrorMsg(code: Int): String{
        return when (code) {
            100 -> "继续"
            101 -> "切换协议"
            307 -> "临时重定向"

            HttpURLConnection.HTTP_BAD_REQUEST -> "错误请求"
            HttpURLConnection.HTTP_UNAUTHORIZED -> "未授权"

            HttpURLConnection.HTTP_OK -> "成功"
            HttpURLConnection.HTTP_CREATED -> "已创建"
            HttpURLConnection.HTTP_ACCEPTED -> "已接受"
            HttpURLConnection.HTTP_NOT_AUTHORITATIVE -> "非授权信息"
            HttpURLConnection.HTTP_NO_CONTENT -> "无内容"
            HttpURLConnection.HTTP_RESET -> "重置内容"
            HttpURLConnection.HTTP_PARTIAL -> "部分内容"

            HttpURLConnection.HTTP_MULT_CHOICE -> "多种选择"
            HttpURLConnection.HTTP_MOVED_PERM -> "永久移动"
            HttpURLConnection.HTTP_MOVED_TEMP -> "临时移动"
            HttpURLConnection.HTTP_SEE_OTHER -> "查看其它位置"
            HttpURLConnection.HTTP_NOT_MODIFIED -> "未修改"
            HttpURLConnection.HTTP_USE_PROXY -> "使用代理"
            HttpURLConnection.HTTP_FORBIDDEN -> "服务器拒绝请求"
            HttpURLConnection.HTTP_NOT_FOUND -> "未找到"
            HttpURLConnection.HTTP_BAD_METHOD -> "方法禁用"
            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> "不接受"
            HttpURLConnection.HTTP_PROXY_AUTH -> "需要代理授权"
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> "请求超时"
            HttpURLConnection.HTTP_CONFLICT -> "冲突"
            HttpURLConnection.HTTP_GONE -> "已删除"
            HttpURLConnection.HTTP_LENGTH_REQUIRED -> "需要有效长度"
            HttpURLConnection.HTTP_PRECON_FAILED -> "未满足前提条件"
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> "请求实体过大"
            HttpURLConnection.HTTP_REQ_TOO_LONG -> "请求的 URI 过长"
            HttpURLConnection.HTTP_UNSUPPORTED_TYPE -> "不支持的媒体类型"
            416 -> "请求范围不符合要求"
            417 -> "未满足期望值"

            HttpURLConnection.HTTP_INTERNAL_ERROR -> "服务器内部错误"
            HttpURLConnection.HTTP_NOT_IMPLEMENTED -> "尚未实施"
            HttpURLConnection.HTTP_BAD_GATEWAY -> "错误网关"
            HttpURLConnection.HTTP_UNAVAILABLE -> "服务不可用"
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> "网关超时"
            HttpURLConnection.HTTP_VERSION -> "HTTP 版本不受支持"
            else -> "未知错误"
        }
    }

    /**
     * handle default error
     */
    protected open fun onFailed(throwable: Throwable?): Boolean = false

}
