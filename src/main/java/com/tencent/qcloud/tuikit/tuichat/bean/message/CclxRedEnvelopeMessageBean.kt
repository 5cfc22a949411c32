/*
 * Parses a red envelope custom message into a CclxMessageRedEnvelopeBean;
 * CclxRedEnvelopeMessageHolder draws it and hands it to the tap callback. The bean's text becomes
 * both the preview and the extra.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageRedEnvelopeBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog

/**
 * 红包
 */
class CclxRedEnvelopeMessageBean : TUIMessageBean() {

    /**
     * Stays null for an empty or unparsable payload, and the holder then ignores taps.
     */
    var bean: CclxMessageRedEnvelopeBean? = null

    /**
     * Null preview while no bean parsed.
     */
    override fun onGetDisplayString(): String? {
        return bean?.text
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage) {
        // Kotlin's String(ByteArray) reads the payload as UTF-8.
        val json = String(v2TIMMessage.customElem.data)
        try {
            if (!TextUtils.isEmpty(json)) {
                bean = Gson().fromJson(json, CclxMessageRedEnvelopeBean::class.java)
            }
        } catch (e: Exception) {
            TUIChatLog.e(this.javaClass.simpleName, "exception e = $e")
        }
        // A payload that does not parse shows the unsupported-message text.
        extra = bean?.text ?: TUIChatService.getAppContext().getString(R.string.no_support_msg)
    }

    /**
     * Replies that quote a red envelope use CustomLinkReplyQuoteBean.
     */
    override fun getReplyQuoteBeanClass(): Class<out TUIReplyQuoteBean<*>?> {
        return CustomLinkReplyQuoteBean::class.java
    }
}
