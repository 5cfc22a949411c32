/*
 * Chat message type for the trip-change card: onProcessMessage decodes the custom element's JSON
 * into CclxMessageOrderChangeBean and sets extra from it, onGetDisplayString shows its text, and
 * replies quote it through CustomLinkReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderChangeBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog

/**
 * 修改行程
 */
class CclxOrderChangeMessageBean : TUIMessageBean() {

    /**
     * Null until onProcessMessage decodes a payload, so onGetDisplayString returns null before
     * that or after a failed decode.
     */
    var bean: CclxMessageOrderChangeBean? = null

    override fun onGetDisplayString(): String? {
        return bean?.text
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage) {
        // Reads the custom element's raw bytes with the platform default charset, which is UTF-8
        // on Android.
        var json = String(v2TIMMessage.customElem.data)
        try {
            if (!TextUtils.isEmpty(json)) {
                bean = Gson().fromJson(json, com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageOrderChangeBean::class.java)
            }
        } catch (e: Exception) {
            TUIChatLog.e(this.javaClass.simpleName, "exception e = $e")
        }
        // The bean is still null after empty data, a caught parse exception or a JSON null, and
        // extra then gets the not-supported text.
        bean?.run {
            extra = text
        } ?: apply {
            extra = TUIChatService.getAppContext().getString(R.string.no_support_msg)
        }
    }

    override fun getReplyQuoteBeanClass(): Class<out TUIReplyQuoteBean<*>?> {
        return CustomLinkReplyQuoteBean::class.java
    }
}
