/*
 * Serializable payload for the quote card, holding price, car model, tag and car picture lists, a
 * payment state and button labels as fixed defaults.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

class CclxMessageOrderQuotedBean: Serializable {

    val businessID = "cclx_order_quoted"
    val text = "[报价卡片]"
    val title = "我的报价"
    val price = "¥3570"
    val car = "丰田/Alphard(埃尔法)"
    val tags = emptyArray<String>()
    val carPics = emptyArray<String>()
    val payState = "1"
    val buttonShow = ""
    val buttonShowActionG = ""
    val buttonGo = ""
    val buttonGoActionG = ""
    val agree = "同意报价"
    val failure = ""
}
