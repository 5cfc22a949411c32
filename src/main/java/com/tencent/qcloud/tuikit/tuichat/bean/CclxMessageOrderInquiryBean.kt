/*
 * Serializable payload for the price-inquiry card; every field is a fixed default string,
 * including both button labels and the no-time option.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

class CclxMessageOrderInquiryBean: Serializable {

    val businessID = "cclx_order_inquiry"
    val text = "[询价]"
    val title = "已预付定金"
    val content = "日本东京出发 3天包车 豪华7座绿牌车"
    val from = "来自 零时差定制旅行"
    val state = "1"
    val buttonShow = "查看详情"
    val buttonShowActionG = ""
    val buttonGo = "直接报价"
    val buttonGoActionG = ""
    val btnNoTime = "没时间"
}
