package com.tencent.qcloud.tuikit.tuichat.bean

import java.io.Serializable

/**
 * 通用卡片. Gson target; buttonShowActionG is the route the card opens when tapped.
 */
class CclxMessageCardBean : Serializable {

    val businessID = "cclx_card"
    val text = "[卡片]"
    val title = ""
    val content = ""
    val buttonShow = "去查看"
    val buttonShowActionG = ""
}
