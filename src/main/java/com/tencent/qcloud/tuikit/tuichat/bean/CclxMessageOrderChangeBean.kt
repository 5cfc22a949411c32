/*
 * Serializable payload for the trip-change card, which CclxOrderChangeMessageBean fills with Gson
 * from custom message JSON.
 */
package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

class CclxMessageOrderChangeBean: Serializable {

    val businessID = "cclx_order_change"
    val text = "[修改行程]"
    val title = ""
    val content = ""
    val buttonShow = "去查看"
    val buttonShowActionG = ""
    val buttonGo = ""
    val buttonGoActionG = ""
    val payState = "1"
}
