/*
 * Serializable payload for the payment card, where type and payState together choose the status
 * label that getPayStateText returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

class CclxMessagePaymentBean: Serializable {

    val businessID = "cclx_payment"
    val text = "[补差价/发起收款]"
    val type = "2"
    val priceG = ""
    val payState = "1"
    val userIcon = ""
    val username = ""
    val title = ""
    val content = ""
    val buttonShow = ""
    val buttonShowActionG = ""
    val buttonGo = ""
    val changeNo = ""

    /**
     * The label depends on payState, then on type: for example, payState "3" with type "2" gives
     * 已过期 and any other type gives 已退回, while a state outside 1–3 gives an empty string.
     */
    fun getPayStateText()=let {
        when(payState) {
            "1" -> {
                if (type.contentEquals("2")) "待收取" else "补差价"
            }
            "2" -> {
                if (type.contentEquals("2")) "已收取" else "已收取"
            }
            "3" -> {
                if (type.contentEquals("2")) "已过期" else "已退回"
            }
            else -> ""
        }
    }
}
